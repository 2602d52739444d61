/*
 * Forwards the extra map of each arriving Xiaomi notification message to doMessageReceived,
 * skipping null extras and discarding any exception.
 */
package com.jalnodex.platforms.xiaomi

import android.content.Context
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver
import com.jalnodex.platforms.common.doMessageReceived

class MessageReceiver : PushMessageReceiver() {
    override fun onNotificationMessageArrived(context: Context, message: MiPushMessage) {
        try {
            doMessageReceived(message.extra ?: return)
        } catch (_: Exception) {
        }
    }
}
