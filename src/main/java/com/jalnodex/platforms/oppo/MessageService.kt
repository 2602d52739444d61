/*
 * Receives HeyTap data messages, parses their JSON dataExtra into a string map and hands it to
 * doMessageReceived.
 */
package com.jalnodex.platforms.oppo

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.heytap.msp.push.mode.DataMessage
import com.heytap.msp.push.service.DataMessageCallbackService
import com.jalnodex.platforms.common.doMessageReceived

class MessageService : DataMessageCallbackService(){
    override fun processMessage(context: Context?, message: DataMessage?) {
        try {
            // A null message or malformed JSON throws here, and the empty catch below drops that
            // message.
            val data = Gson().fromJson(message!!.dataExtra, object : TypeToken<Map<String, String>>() {})
            doMessageReceived(data)
        } catch (_: Exception) {
        }
    }
}
