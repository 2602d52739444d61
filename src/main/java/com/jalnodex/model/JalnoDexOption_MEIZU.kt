package com.jalnodex.model

/**
 * 魅族应用信息
 */
class JalnoDexOption_MEIZU (
        val AppId: String,
        val AppKey: String,
)
