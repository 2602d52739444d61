/*
 * Handles vivo push callbacks by storing the registration id in _JalnoDexCore and forwarding
 * pass-through message params to doMessageReceived.
 */
package com.jalnodex.platforms.vivo

import android.content.Context
import com.vivo.push.model.UnvarnishedMessage
import com.vivo.push.sdk.OpenClientPushMessageReceiver
import com.jalnodex.core._JalnoDexCore
import com.jalnodex.platforms.common.doMessageReceived

internal class MessageReceiver : OpenClientPushMessageReceiver() {
    override fun onReceiveRegId(context: Context?, regId: String?) {
        _JalnoDexCore.token_vivo = regId
        // Re-sends any alias already held in _JalnoDexCore now that token_vivo has been assigned.
        if (_JalnoDexCore.alias != null) _JalnoDexCore.setAlias(_JalnoDexCore.alias)
    }

    override fun onTransmissionMessage(context: Context?, unvarnishedMessage: UnvarnishedMessage?) {
        try {
            // A null message or null params returns early without calling the handler.
            doMessageReceived(unvarnishedMessage?.params ?: return)
        } catch (_: Exception) {
        }
    }
}
