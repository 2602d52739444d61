/*
 * Registers the app with each vendor push service configured in the option, keeps the resulting
 * tokens in shared companion state, and reports them with a user alias to the server. init must
 * run first: it stores the context that setAlias later dereferences and fills the token fields,
 * some synchronously and the Honor and Vivo ones in callbacks that may arrive later. setAlias
 * sends the saved alias ID, the alias and the current tokens through HttpUtils under SDK_01A01. On
 * failure it retries every two seconds, and on success it persists the returned alias ID in shared
 * preferences. setOnOnlineMessageReceive only stores a listener in a field.
 */
package com.jalnodex.core

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager

import com.heytap.msp.push.HeytapPushManager
import com.hihonor.push.sdk.HonorPushCallback
import com.hihonor.push.sdk.HonorPushClient
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.support.common.ActivityMgr
import com.meizu.cloud.pushsdk.PushManager
import com.vivo.push.PushClient
import com.vivo.push.PushConfig
import com.vivo.push.listener.IPushQueryActionListener
import com.xiaomi.mipush.sdk.MiPushClient
import com.jalnodex.config.JalnoDexJkid
import com.jalnodex.model.JalnoDexOption
import com.jalnodex.utils.HttpUtils
import com.jalnodex.utils.TaskUtils
import com.jalnodex.utils.JalnoDexUtils

internal class _JalnoDexCore private constructor() {

    companion object {

        /**
         * Set by init and read by setAlias, which throws if init has not run because it
         * dereferences this with !!.
         */
        internal var context: Context? = null
        internal var option: JalnoDexOption? = null

        /**
         * Each token stays null until its vendor's registration yields one; setAlias sends
         * whatever these hold at the moment it builds its request.
         */
        internal var token_xiaomi: String? = null
        internal var token_huawei: String? = null
        internal var token_honor: String? = null
        internal var token_oppo: String? = null
        internal var token_vivo: String? = null
        internal var token_meizu: String? = null

        /**
         * 用户别名
         */
        internal var alias: String? = null

        internal var onOnlineMessageReceiveListener: ((msg: Map<*, *>) -> Unit)? = null

        /**
         * Each configured vendor runs in its own try block, so an exception from one vendor's SDK
         * is dropped and the remaining vendors are still registered.
         */
        fun init(context: Context, option: JalnoDexOption) {
            this.context = context
            this.option = option
            if (option.xiaomi != null) {
                try {
                    MiPushClient.registerPush(
                        context,
                        option.xiaomi.APP_ID,
                        option.xiaomi.APP_KEY
                    )
                    token_xiaomi = MiPushClient.getRegId(context)
                    JalnoDexUtils.jalnoDexLog("Token inited [xiaomi] [$token_xiaomi]")
                } catch (e: Exception) {
                }
            }
            if (option.huawei != null) {
                try {
                    // The cast requires applicationContext to be an Application; if it fails, the
                    // catch skips the Huawei token entirely.
                    ActivityMgr.INST.init(context.applicationContext as Application);
                    token_huawei = HmsInstanceId.getInstance(context.applicationContext)
                        .getToken(option.huawei.APP_ID, "HCM")
                    JalnoDexUtils.jalnoDexLog("Token inited [huawei] [$token_huawei]")
                } catch (e: Exception) {
                }
            }
            if (option.honor != null) {
                try {
                    val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                    info.metaData.putString("com.hihonor.push.app_id", option.honor.app_id)
                    HonorPushClient.getInstance().init(context, false)
                    // The token arrives in this callback, possibly after init returns, so
                    // token_honor may still be null when setAlias first runs; onFailure leaves it
                    // unchanged.
                    HonorPushClient.getInstance()
                        .getPushToken(object : HonorPushCallback<String?> {
                            override fun onSuccess(pushToken: String?) {
                                token_honor = pushToken
                                JalnoDexUtils.jalnoDexLog("Token inited [honor] [$token_honor]")
                            }

                            override fun onFailure(errorCode: Int, errorString: String?) {
                            }
                        })
                } catch (e: Exception) {
                }
            }
            if (option.oppo != null) {
                try {
                    HeytapPushManager.init(context, false)
                    HeytapPushManager.register(
                        context.applicationContext,
                        option.oppo.appKey,
                        option.oppo.appSecret,
                        null
                    )
                    // The ID is read immediately after register rather than from a callback, so it
                    // holds whatever the Oppo SDK has at that moment.
                    token_oppo = HeytapPushManager.getRegisterID()
                    JalnoDexUtils.jalnoDexLog("Token inited [oppo] [$token_oppo]")
                } catch (e: Exception) {
                }
            }
            if (option.vivo != null) {
                try {
                    val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                    info.metaData.putString("app_id", option.vivo.app_id)
                    info.metaData.putString("api_key", option.vivo.api_key)
                    PushClient.getInstance(context)
                        .initialize(PushConfig.Builder().agreePrivacyStatement(true).build())
                    // The registration ID is requested only when turnOnPush reports state 0; any
                    // other state leaves token_vivo unchanged.
                    PushClient.getInstance(context.applicationContext).turnOnPush { state ->
                        if (state == 0) {
                            PushClient.getInstance(context).getRegId(object :
                                IPushQueryActionListener {
                                override fun onSuccess(regid: String) {
                                    token_vivo = regid
                                    JalnoDexUtils.jalnoDexLog("Token inited [vivo] [$token_vivo]")
                                }

                                override fun onFail(errerCode: Int) {
                                }
                            })
                        }
                    }
                } catch (e: Exception) {
                }
            }
            if (option.meizu != null) {
                try {
                    // No token is read back here, so token_meizu keeps whatever value it already
                    // has.
                    PushManager.register(context, option.meizu.AppId, option.meizu.AppKey)
                } catch (e: Exception) {
                }
            }
        }

        /**
         * 设置别名
         *
         * @param alias 别名
         */
        fun setAlias(alias: String?) {
            // Aliases longer than 20 characters are ignored without a request or error; for
            // example, a 21-character alias returns here and leaves the stored alias unchanged.
            if (alias != null && alias.length > 20) {
                return
            }
            // An empty string is stored as null, so setAlias("") and setAlias(null) both send
            // alias as null.
            _JalnoDexCore.alias = if (alias != null && alias.isEmpty()) null else alias
            val sharedPreferences =
                context!!.getSharedPreferences("JALNODEX_SharedPreferences", Context.MODE_PRIVATE)
            // The request carries the alias ID saved by an earlier successful call (null on first
            // use), the normalised alias, and all six vendor tokens as they are right now.
            HttpUtils.post(
                JalnoDexJkid.SDK_01A01, mapOf(
                    "aliasID" to sharedPreferences.getString("aliasID", null),
                    "alias" to _JalnoDexCore.alias,
                    "tokens" to mapOf(
                        "xiaomi" to token_xiaomi,
                        "huawei" to token_huawei,
                        "honor" to token_honor,
                        "oppo" to token_oppo,
                        "vivo" to token_vivo,
                        "meizu" to token_meizu,
                    )
                )
            ) { result, results ->
                if (!result) {
                    // On failure, the same call is repeated after 2000 ms with the original
                    // argument, and it keeps repeating until a request succeeds.
                    TaskUtils.run(2000L) {
                        setAlias(alias)
                    }
                    return@post
                }
                // This tests the original argument; since empty and null both mean no alias, the
                // saved alias ID is removed rather than updated.
                if (alias.isNullOrEmpty()) {
                    sharedPreferences.edit().remove("aliasID").apply()
                } else {
                    // The ID comes from the aliasID key of the first returned entry, converted
                    // with toString, and replaces any earlier saved value.
                    val aliasID = results!!.first()["aliasID"].toString()
                    sharedPreferences.edit().putString("aliasID", aliasID).apply()
                }
                JalnoDexUtils.jalnoDexLog("Alias update success [$alias]")
            }
        }

        /**
         * 在线消息接收事件
         */
        fun setOnOnlineMessageReceive(callback: ((msg: Map<*, *>) -> Unit)?) {
            // Replaces any earlier listener; passing null removes it.
            this.onOnlineMessageReceiveListener = callback;
        }
    }

}
