/*
 * Posts a local notification from a push message's title and content when the
 * showNotificationWhenOnline option is true and the user allows notifications. On Android O and
 * later it creates a default-importance channel first. Tapping the notification sends an
 * ACTION_MAIN intent limited to this app's package, carrying data's JALNODEX_BODY value as an
 * extra. It relies on _JalnoDexCore.context being set, and any exception, including one from a
 * null context, is discarded.
 */
package com.jalnodex.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.jalnodex.core._JalnoDexCore

class NotificationUtils {
    companion object {
        fun show(
            body: HashMap<*, *>?,
            data: Map<String, String>,
        ) {
            try {
                // A null option counts as disabled.
                if (body == null || _JalnoDexCore.option?.showNotificationWhenOnline != true) return
                (_JalnoDexCore.context!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).let { notificationManager ->
                    if (!notificationManager.areNotificationsEnabled()) return
                    else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // Calling this on every show with the same id does not create
                            // duplicate channels.
                            notificationManager.createNotificationChannel(
                                NotificationChannel(
                                    "JALNODEX_Notification",
                                    "JALNODEX_Notification",
                                    NotificationManager.IMPORTANCE_DEFAULT
                                )
                            )
                        }
                        // Fixed id 0 makes each new notification replace the previous one. The
                        // small icon is the app's own icon, and a missing title or content key
                        // shows as the text "null". Request code 0 with FLAG_UPDATE_CURRENT makes
                        // each new intent overwrite the earlier extras.
                        notificationManager.notify(
                            0, Notification.Builder(_JalnoDexCore.context!!)
                                .setSmallIcon(
                                    _JalnoDexCore.context!!.packageManager
                                        .getApplicationInfo(
                                            _JalnoDexCore.context!!.packageName,
                                            0
                                        ).icon
                                )
                                .setContentTitle(body["title"].toString())
                                .setContentText(body["content"].toString())
                                .setContentIntent(
                                    PendingIntent.getActivity(
                                        _JalnoDexCore.context,
                                        0,
                                        Intent()
                                            .putExtra("JALNODEX_BODY", data["JALNODEX_BODY"])
                                            .setPackage(_JalnoDexCore.context!!.packageName)
                                            .setAction(Intent.ACTION_MAIN),
                                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                                    )
                                )
                                .setAutoCancel(true)
                                .build()
                        )
                    }
                }
            } catch (_: Exception) {
            }
        }
    }
}
