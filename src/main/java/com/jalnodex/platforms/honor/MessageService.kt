/*
 * Handles Honor push callbacks by storing each new token in _JalnoDexCore and re-applying any
 * alias already set, then turning pass-through message data into a string map for the shared
 * doMessageReceived handler.
 */
package com.jalnodex.platforms.honor

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hihonor.push.sdk.HonorMessageService
import com.hihonor.push.sdk.HonorPushDataMsg
import com.jalnodex.core._JalnoDexCore
import com.jalnodex.platforms.common.doMessageReceived

class MessageService : HonorMessageService() {
    /**
     * 用户token更新时回调该方法
     */
    override fun onNewToken(token: String?) {
        _JalnoDexCore.token_honor = token
        // The alias is re-sent only when one was set before the token changed.
        if (null != _JalnoDexCore.alias)
            _JalnoDexCore.setAlias(_JalnoDexCore.alias)
    }

    //透传消息接入
    override fun onMessageReceived(msg: HonorPushDataMsg) {
        try {
            // msg.data is parsed as a JSON object; a parse failure throws, and the message is
            // dropped.
            val data: MutableMap<String, String> = Gson().fromJson(
                    msg.data, object : TypeToken<Map<String, String>>() {}.type)

            doMessageReceived(data)

        } catch (e: Exception) {

        }
    }
}
