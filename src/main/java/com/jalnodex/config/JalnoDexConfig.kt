package com.jalnodex.config

class JalnoDexConfig {
    companion object {
        const val server = "http://192.168.1.250/JalnoDex"
    }
}
