package com.jalnodex.model

/**
 * vivo应用信息
 */
class JalnoDexOption_VIVO (
        val app_id: String,
        val api_key: String,
)
