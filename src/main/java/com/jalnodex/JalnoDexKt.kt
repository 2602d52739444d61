/*
 * Exposes the SDK's public entry points, each forwarding straight to the internal core; init must
 * run before setAlias, because setAlias relies on the context that init stores.
 */
package com.jalnodex

import android.content.Context
import com.jalnodex.core._JalnoDexCore
import com.jalnodex.model.JalnoDexOption

class JalnoDexKt {
    companion object {
        fun init(context: Context, option: JalnoDexOption) = _JalnoDexCore.init(context, option)

        fun setAlias(alias: String?) = _JalnoDexCore.setAlias(alias)

        fun setOnOnlineMessageReceive(callback: ((msg: Map<*, *>) -> Unit)?) =
            _JalnoDexCore.setOnOnlineMessageReceive(callback)
    }
}
