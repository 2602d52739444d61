/*
 * Robolectric tests of the inbound side, in three parts. The merged manifest must route each
 * vendor's push action to exactly one component of the library. Each vendor callback must hand the
 * same map to the listener set by setOnOnlineMessageReceive. A notification must appear only when
 * showNotificationWhenOnline is on. The fixture nests body, a JSON title/content pair, under the
 * JALNODEX_BODY key.
 */
package com.jalnodex

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.google.gson.Gson
import com.heytap.msp.push.mode.DataMessage
import com.hihonor.push.sdk.HonorPushDataMsg
import com.huawei.hms.push.RemoteMessage
import com.jalnodex.model.JalnoDexOption
import com.jalnodex.platforms.honor.MessageService as HonorService
import com.jalnodex.platforms.huawei.MessageService as HuaweiService
import com.jalnodex.platforms.oppo.MessageService as OppoService
import com.jalnodex.platforms.vivo.MessageReceiver as VivoReceiver
import com.jalnodex.platforms.xiaomi.MessageReceiver as XiaomiReceiver
import com.jalnodex.platforms.meizu.MyPushMsgReceiver
import com.meizu.cloud.pushsdk.handler.MzPushMessage
import com.vivo.push.model.UnvarnishedMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MessagesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val body = """{"title":"Hello","content":"World"}"""
    private val data = mapOf("JALNODEX_BODY" to body)
    /**
     * Honor, OPPO and Meizu get this JSON text, because their messages carry a string; Huawei,
     * vivo and Xiaomi get data itself.
     */
    private val json = Gson().toJson(data)

    @Test
    fun manifestRegistersEachVendorAction() {
        // OPPO is listed under two actions, and both must lead to its one service.
        val services = mapOf(
            "com.hihonor.push.action.MESSAGING_EVENT" to HonorService::class,
            "com.huawei.push.action.MESSAGING_EVENT" to HuaweiService::class,
            "com.heytap.mcs.action.RECEIVE_MCS_MESSAGE" to OppoService::class,
            "com.heytap.msp.push.RECEIVE_MCS_MESSAGE" to OppoService::class,
        )
        val receivers = mapOf(
            "com.vivo.pushclient.action.RECEIVE" to VivoReceiver::class,
            "com.xiaomi.mipush.RECEIVE_MESSAGE" to XiaomiReceiver::class,
            "com.xiaomi.mipush.MESSAGE_ARRIVED" to XiaomiReceiver::class,
            "com.xiaomi.mipush.ERROR" to XiaomiReceiver::class,
        ) + listOf(
            "com.meizu.flyme.push.intent.MESSAGE", "com.meizu.flyme.push.intent.REGISTER.FEEDBACK",
            "com.meizu.flyme.push.intent.UNREGISTER.FEEDBACK", "com.meizu.c2dm.intent.REGISTRATION",
            "com.meizu.c2dm.intent.RECEIVE",
        ).associateWith { MyPushMsgReceiver::class }
        val pm = app.packageManager
        // single() fails on zero or several matches, and the action serves as the failure message.
        services.forEach { (action, component) ->
            assertEquals(action, component.java.name, pm.queryIntentServices(Intent(action), 0).single().serviceInfo.name)
        }
        receivers.forEach { (action, component) ->
            assertEquals(action, component.java.name, pm.queryBroadcastReceivers(Intent(action), 0).single().activityInfo.name)
        }
    }

    @Test
    fun eachVendorHandsTheRawMapToTheListener() {
        val received = mutableListOf<Map<*, *>>()
        // No vendor options are given, since only the message path is under test.
        JalnoDexKt.init(app, JalnoDexOption("app-key"))
        JalnoDexKt.setOnOnlineMessageReceive { received.add(it) }

        HonorService().onMessageReceived(HonorPushDataMsg(json))
        HuaweiService().onMessageReceived(RemoteMessage(data))
        OppoService().processMessage(app, DataMessage(json))
        VivoReceiver().onTransmissionMessage(app, UnvarnishedMessage(data))
        XiaomiReceiver().onNotificationMessageArrived(app, MiPushMessage(data))
        MyPushMsgReceiver().onNotificationArrived(app, MzPushMessage(json))
        // The listener gets the outer map, with JALNODEX_BODY still a string, not the parsed title
        // and content.
        assertEquals(List(6) { data }, received)

        // Dropped: no JALNODEX_BODY, a payload that does not parse, a body that does not parse.
        HuaweiService().onMessageReceived(RemoteMessage(mapOf("other" to body)))
        HonorService().onMessageReceived(HonorPushDataMsg("not json"))
        XiaomiReceiver().onNotificationMessageArrived(app, MiPushMessage(mapOf("JALNODEX_BODY" to "not json")))
        // Each dropped message leaves the count at six.
        assertEquals(6, received.size)
    }

    @Test
    fun notificationShownOnlyWhenAsked() {
        // The shadow records every posted notification.
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        JalnoDexKt.init(app, JalnoDexOption("app-key"))
        // With default options, the message produces no notification.
        XiaomiReceiver().onNotificationMessageArrived(app, MiPushMessage(data))
        assertTrue(notifications.allNotifications.isEmpty())

        JalnoDexKt.init(app, JalnoDexOption("app-key", showNotificationWhenOnline = true))
        XiaomiReceiver().onNotificationMessageArrived(app, MiPushMessage(data))
        val notification = notifications.allNotifications.single()
        // Title and text come from the parsed body: Hello and World.
        assertEquals("Hello", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("World", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // Tapping the notification delivers the unparsed body string as extra JALNODEX_BODY.
        assertEquals(body, shadowOf(notification.contentIntent).savedIntent.getStringExtra("JALNODEX_BODY"))
        // Its PendingIntent must be immutable.
        assertTrue(shadowOf(notification.contentIntent).isImmutable)
    }
}
