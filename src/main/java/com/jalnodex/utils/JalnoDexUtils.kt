/*
 * Writes SDK log messages at error level under the tag [JalnoDexLog].
 */
package com.jalnodex.utils

import android.util.Log

internal class JalnoDexUtils {
    internal companion object {
        fun jalnoDexLog(content: String) {
            Log.e("[JalnoDexLog]", content)
        }
    }
}
