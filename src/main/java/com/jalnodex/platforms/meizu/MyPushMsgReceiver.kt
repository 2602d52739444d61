/*
 * Receives Meizu push events: the notification's self-defined content is parsed as a JSON string
 * map and handed to the shared doMessageReceived handler, and the register status supplies the
 * push id stored as the Meizu token.
 */
package com.jalnodex.platforms.meizu

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.meizu.cloud.pushsdk.MzPushMessageReceiver
import com.meizu.cloud.pushsdk.handler.MzPushMessage
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus
import com.jalnodex.core._JalnoDexCore
import com.jalnodex.platforms.common.doMessageReceived
import com.jalnodex.utils.JalnoDexUtils

class MyPushMsgReceiver : MzPushMessageReceiver() {
    //通知栏消息
    override fun onNotificationArrived(context: Context, mzPushMessage: MzPushMessage) {
        try {
            // The content is parsed as a JSON object; a parse failure throws, and the message is
            // dropped.
            val data: MutableMap<String, String> = Gson().fromJson(
                    mzPushMessage.selfDefineContentString, object : TypeToken<Map<String, String>>() {}.type)

            doMessageReceived(data)

        } catch (e: Exception) {

        }
    }

    /**
     * 获取app的唯一推送id
     */
    override fun onRegisterStatus(context: Context, registerStatus: RegisterStatus) {
        // Unlike the Honor and Huawei services, no alias is re-applied after storing this token.
        _JalnoDexCore.token_meizu = registerStatus.pushId

        JalnoDexUtils.jalnoDexLog("Token inited [meizu] [${_JalnoDexCore.token_meizu}]")
    }
}
