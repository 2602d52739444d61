/*
 * Reads the server base URL from the jalnodex.server system property, otherwise using a fixed
 * default.
 */
package com.jalnodex.config

class JalnoDexConfig {
    companion object {
        val server: String get() = System.getProperty("jalnodex.server", "http://192.168.1.250/JalnoDex")
    }
}
