// Stand-in for Huawei's HMS push SDK token source: each getToken call makes a token.
package com.huawei.hms.aaid;

import android.content.Context;
import java.util.UUID;

public class HmsInstanceId {
    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) {
        return UUID.randomUUID().toString();
    }
}
