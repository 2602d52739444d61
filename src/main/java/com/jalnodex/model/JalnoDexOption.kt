/*
 * Bundles the app key, an online-notification flag defaulting to false, and optional per-vendor
 * push credentials, each null by default.
 */
package com.jalnodex.model

class JalnoDexOption(
        val appKey: String,
        val showNotificationWhenOnline: Boolean = false,
        val xiaomi: JalnoDexOption_XIAOMI? = null,
        val huawei: JalnoDexOption_HUAWEI? = null,
        val honor: JalnoDexOption_HONOR? = null,
        val oppo: JalnoDexOption_OPPO? = null,
        val vivo: JalnoDexOption_VIVO? = null,
        val meizu: JalnoDexOption_MEIZU? = null,
)
