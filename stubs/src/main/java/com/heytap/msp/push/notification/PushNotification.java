// Stand-in for OPPO's push SDK notification helper: its Builder builds an android.app.Notification.
package com.heytap.msp.push.notification;

import android.app.Notification;
import android.content.Context;

public class PushNotification {
    public static class Builder extends Notification.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
