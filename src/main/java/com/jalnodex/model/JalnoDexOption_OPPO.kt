package com.jalnodex.model

/**
 * OPPO应用信息
 */
class JalnoDexOption_OPPO (
        val appKey: String,
        val appSecret: String,
)
