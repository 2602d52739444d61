/*
 * Names the request kinds sent to the server, each with its raw string value.
 */
package com.jalnodex.config

enum class JalnoDexJkid(val rawValue: String) {

    SDK_01A01("SDK_01A01"),

}
