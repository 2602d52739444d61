package com.jalnodex.model

/**
 * 小米应用信息
 */
class JalnoDexOption_XIAOMI (
        val APP_ID: String,
        val APP_KEY: String,
)
