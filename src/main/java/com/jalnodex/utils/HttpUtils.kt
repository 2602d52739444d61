/*
 * Sends signed form POSTs to the server's /sdk/api endpoint and reports the parsed outcome through
 * a callback. Each call builds a nonce from the current second and a random int, puts appKey,
 * nonce, time and their checksum in headers, and posts jkid with jkparam serialized as JSON. The
 * callback is invoked from OkHttp's enqueue callback, not on the calling thread.
 * _JalnoDexCore.option must be set before calling, or the !! throws.
 */
package com.jalnodex.utils

import com.google.gson.Gson
import com.jalnodex.config.JalnoDexConfig
import com.jalnodex.config.JalnoDexJkid
import com.jalnodex.core._JalnoDexCore
import java.io.IOException
import java.util.Date
import java.util.Random
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class HttpUtils {
    companion object {
        fun post(
            jkid: JalnoDexJkid,
            jkparam: Map<String, Any?>,
            callback: (success: Boolean, data: List<Map<*, *>>?) -> Unit
        ) {
            // Whole seconds, so 12345678 ms becomes 12345.
            val curTime = (Date().time / 1000)
            val nonce = curTime.toString() + "_" + Random().nextInt(Int.MAX_VALUE)
            OkHttpClient().newCall(
                Request.Builder().url(JalnoDexConfig.server + "/sdk/api")
                    .addHeader("sign-appkey", _JalnoDexCore.option!!.appKey)
                    .addHeader("sign-nonce", nonce)
                    .addHeader("sign-curTime", curTime.toString())
                    // Checksum is SHA-1 over appKey + nonce + timestamp
                    .addHeader(
                        "sign-checkSum",
                        EncryptUtils.sha1(_JalnoDexCore.option!!.appKey + nonce + curTime)
                    )
                    .post(
                        FormBody.Builder()
                            .add("jkid", jkid.rawValue)
                            .add("jkparam", Gson().toJson(jkparam))
                            .build()
                    )
                    .build()
            ).enqueue(
                object : Callback {
                    // Network errors report failure with null data.
                    override fun onFailure(call: Call, e: IOException) {
                        callback(false, null)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // use closes the response; a non-2xx status or a missing body gives null,
                        // which reports failure.
                        val bodyString = response.use { if (it.isSuccessful) it.body?.string() else null }
                        // The body must be a JSON object whose "root" object has code 200; Gson
                        // reads numbers as doubles, so the code is compared as 200.0. Parse errors
                        // or any other code report failure, while success passes "result" on as a
                        // list of maps that may be null.
                        if (bodyString != null) {
                            (runCatching { Gson().fromJson(bodyString, Map::class.java)["root"] as Map<*, *> }.getOrNull()
                                .let { root ->
                                    if ((root?.get("code") as? Number)?.toDouble() == 200.0) {
                                        callback(true, root!!["result"] as List<Map<*, *>>?)
                                    } else callback(false, null)
                                })
                        } else callback(false, null)
                    }
                }
            )
        }
    }
}
