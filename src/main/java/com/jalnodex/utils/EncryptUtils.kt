/*
 * Computes SHA-1 digests of strings as lowercase hex text.
 */
package com.jalnodex.utils

import java.security.MessageDigest

class EncryptUtils {
    companion object {
        fun sha1(content:String):String {
            // Hashes the UTF-8 bytes of content.
            return toHex(MessageDigest.getInstance("SHA-1").digest(content.toByteArray()))
        }

        private fun toHex(byteArray:ByteArray):String {
            val sha1 = StringBuilder()
            // Masking with 255 turns a byte of -1 into 255, and a leading zero turns 10 into "0a",
            // so each byte gives two characters.
            for (byte in byteArray) byte.toInt().and(255).let {
                Integer.toHexString(it).let { str ->
                    if (str.length == 1) sha1.append("0").append(str) else sha1.append(str)
                }
            }
            return sha1.toString()
        }
    }
}
