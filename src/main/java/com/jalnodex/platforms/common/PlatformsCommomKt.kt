package com.jalnodex.platforms.common

import com.google.gson.Gson
import com.jalnodex.core._JalnoDexCore
import com.jalnodex.utils.NotificationUtils

fun doMessageReceived(data: Map<String, String>) {
    // Payloads without a JALNODEX_BODY entry are dropped before any notification or listener call.
    if (!data.containsKey("JALNODEX_BODY")) {
        return
    }

    val body = Gson().fromJson(data["JALNODEX_BODY"], HashMap::class.java)

    NotificationUtils.show(body, data)

    // The listener gets the raw data map, not the parsed body.
    _JalnoDexCore.onOnlineMessageReceiveListener?.invoke(data)

}
