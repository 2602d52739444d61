package com.jalnodex

import android.os.Bundle
import com.jalnodex.core._JalnoDexCore
import com.jalnodex.model.*
import com.jalnodex.platforms.meizu.MyPushMsgReceiver
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class JalnoDexKtTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun option(appKey: String = "app-key", vivo: JalnoDexOption_VIVO? = JalnoDexOption_VIVO("v-id", "v-key")) =
        JalnoDexOption(
            appKey,
            xiaomi = JalnoDexOption_XIAOMI("x-id", "x-key"),
            huawei = JalnoDexOption_HUAWEI("h-id"),
            honor = JalnoDexOption_HONOR("ho-id"),
            oppo = JalnoDexOption_OPPO("o-key", "o-secret"),
            vivo = vivo,
            meizu = JalnoDexOption_MEIZU("m-id", "m-key"),
        )

    @Before
    fun setUp() {
        // A real app's merged manifest carries the vendors' meta-data; Robolectric's app has none.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData = Bundle()
    }

    @Test
    fun initKeepsEachVendorsToken() {
        _JalnoDexCore.token_vivo = null
        JalnoDexKt.init(app, option(vivo = null))
        assertNull(_JalnoDexCore.token_vivo)

        JalnoDexKt.init(app, option())
        with(_JalnoDexCore) { listOf(token_xiaomi, token_huawei, token_honor, token_oppo, token_vivo) }
            .forEach { assertNotNull(it) }
        MyPushMsgReceiver().onRegisterStatus(app, RegisterStatus("meizu-push-id"))
        assertEquals("meizu-push-id", _JalnoDexCore.token_meizu)
    }
}
