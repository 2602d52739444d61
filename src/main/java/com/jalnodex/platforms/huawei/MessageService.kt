/*
 * Handles Huawei HMS push callbacks by storing each new token and re-applying any alias already
 * set, then handing the message's data map to the shared doMessageReceived handler.
 */
package com.jalnodex.platforms.huawei

import android.os.Bundle
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import com.jalnodex.core._JalnoDexCore
import com.jalnodex.platforms.common.doMessageReceived

class MessageService : HmsMessageService() {
    /**
     * push token更新
     *
     * @param token token
     */
    override fun onNewToken(token: String?, bundle: Bundle?) {
        _JalnoDexCore.token_huawei = token
        if (null != _JalnoDexCore.alias)
            _JalnoDexCore.setAlias(_JalnoDexCore.alias)
    }

    /**
     * 透传消息接入
     */
    override fun onMessageReceived(message: RemoteMessage?) {
        try {

            // A null message returns early, and dataOfMap already gives a map, so no JSON parsing
            // is needed.
            val data: MutableMap<String, String> = message?.dataOfMap ?: return

            doMessageReceived(data)
        } catch (e: Exception) {

        }
    }
}
