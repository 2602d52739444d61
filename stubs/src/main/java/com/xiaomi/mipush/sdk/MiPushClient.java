// Stand-in for Xiaomi's push SDK client: registration hands out a token made at that call.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import java.util.UUID;

public class MiPushClient {
    private static String regId;

    public static void registerPush(Context context, String appId, String appKey) {
        regId = UUID.randomUUID().toString();
    }

    public static String getRegId(Context context) {
        return regId;
    }
}
