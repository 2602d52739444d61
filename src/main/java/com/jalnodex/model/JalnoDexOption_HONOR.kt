package com.jalnodex.model

/**
 * 荣耀应用信息
 */
class JalnoDexOption_HONOR (
        val app_id: String,
)
