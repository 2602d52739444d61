package com.jalnodex.model

/**
 * 华为应用信息
 */
class JalnoDexOption_HUAWEI(
        val APP_ID: String,
)
