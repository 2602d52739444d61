// Stand-in for Honor's push SDK client: init makes a token, getPushToken answers with it.
package com.hihonor.push.sdk;

import android.content.Context;
import java.util.UUID;

public class HonorPushClient {
    private static final HonorPushClient INSTANCE = new HonorPushClient();
    private String token;

    public static HonorPushClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, boolean autoInitEnabled) {
        token = UUID.randomUUID().toString();
    }

    public void getPushToken(HonorPushCallback<String> callback) {
        callback.onSuccess(token);
    }
}
