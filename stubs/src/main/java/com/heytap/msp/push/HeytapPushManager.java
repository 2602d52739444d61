// Stand-in for OPPO's push SDK manager: registration hands out a token made at that call.
package com.heytap.msp.push;

import android.content.Context;
import java.util.UUID;

public class HeytapPushManager {
    private static String registerId;

    public static void init(Context context, boolean debug) {
    }

    public static void register(Context context, String appKey, String appSecret, Object callback) {
        registerId = UUID.randomUUID().toString();
    }

    public static String getRegisterID() {
        return registerId;
    }
}
