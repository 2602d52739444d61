package com.jalnodex

import android.content.Context
import android.os.Bundle
import com.jalnodex.backend.JalnoDexBackend
import com.jalnodex.core._JalnoDexCore
import com.jalnodex.model.*
import com.jalnodex.platforms.honor.MessageService
import com.jalnodex.platforms.meizu.MyPushMsgReceiver
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class JalnoDexKtTest {
    companion object {
        /**
         * One back end serves the whole class, so bindings left by earlier tests stay, and each
         * test looks its binding up by the aliasID it got. Its key matches option()'s default
         * appKey, while "wrong-key" gets code 401.
         */
        val backend = JalnoDexBackend("app-key")
    }

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("JALNODEX_SharedPreferences", Context.MODE_PRIVATE)

    /**
     * Configures all six vendors; passing vivo = null leaves vivo out.
     */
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

    /** Polls for up to 10 s until [value] gives non-null: OkHttp answers on its own thread. */
    private fun <T> waitFor(value: () -> T?): T {
        // 100 tries 100 ms apart give the 10 s, and the return inside let leaves waitFor with the
        // first non-null value.
        repeat(100) { value()?.let { return it }; Thread.sleep(100) }
        throw AssertionError("timed out")
    }

    @Before
    fun setUp() {
        // This is set before each test because setAliasErrorPaths points it elsewhere for a while.
        System.setProperty("jalnodex.server", backend.url())
        // A real app's merged manifest carries the vendors' meta-data; Robolectric's app has none.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData = Bundle()
    }

    @Test
    fun initKeepsEachVendorsToken() {
        // The field is static and keeps its value from earlier tests, so it is cleared to make the
        // null check mean something.
        _JalnoDexCore.token_vivo = null
        JalnoDexKt.init(app, option(vivo = null))
        assertNull(_JalnoDexCore.token_vivo)

        JalnoDexKt.init(app, option())
        with(_JalnoDexCore) { listOf(token_xiaomi, token_huawei, token_honor, token_oppo, token_vivo) }
            .forEach { assertNotNull(it) }
        // Meizu's pushId is fed in through the receiver callback, the way the SDK reports it.
        MyPushMsgReceiver().onRegisterStatus(app, RegisterStatus("meizu-push-id"))
        assertEquals("meizu-push-id", _JalnoDexCore.token_meizu)
    }

    @Test
    fun setAliasBindsAndUnbinds() {
        JalnoDexKt.init(app, option())
        JalnoDexKt.setAlias("alice")
        val aliasID = waitFor { prefs.getString("aliasID", null) }
        val binding = backend.bindings.getValue(aliasID)
        assertEquals("alice", binding["alias"])
        assertEquals(_JalnoDexCore.token_oppo, (binding["tokens"] as Map<*, *>)["oppo"])

        JalnoDexKt.setAlias(null)
        // Returning null keeps polling, and true ends it once the key is gone.
        waitFor { if (prefs.contains("aliasID")) null else true }
        assertFalse(backend.bindings.containsKey(aliasID))
    }

    @Test
    fun setAliasErrorPaths() {
        JalnoDexKt.init(app, option())
        JalnoDexKt.setAlias("bob")
        val aliasID = waitFor { prefs.getString("aliasID", null) }

        // A 21-character alias is refused: the old alias stays and, as checked below, no binding
        // carries it.
        JalnoDexKt.setAlias("a".repeat(21))
        assertEquals("bob", _JalnoDexCore.alias)

        // An empty alias unbinds, like null.
        JalnoDexKt.setAlias("")
        waitFor { if (prefs.contains("aliasID")) null else true }
        assertFalse(backend.bindings.containsKey(aliasID))
        assertTrue(backend.bindings.values.none { it["alias"] == "a".repeat(21) })

        // The back end refuses a wrong app key; the retry 2 s later goes out with the key set then.
        JalnoDexKt.init(app, option(appKey = "wrong-key"))
        val start = System.currentTimeMillis()
        JalnoDexKt.setAlias("carol")
        // The right key is back in place before the retry fires, so the retry succeeds.
        JalnoDexKt.init(app, option())
        waitFor { prefs.getString("aliasID", null) }
        // The 1900 ms bound, rather than 2000 ms, leaves slack for timer rounding.
        assertTrue(System.currentTimeMillis() - start >= 1900)
        JalnoDexKt.setAlias(null)
        waitFor { if (prefs.contains("aliasID")) null else true }

        // A 200 answer that is not JSON counts as a failure too: the retry reaches the back end.
        val html = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // The first request lands here, and the handler sets the property back to backend's
            // URL so the retry reaches it.
            createContext("/sdk/api") {
                System.setProperty("jalnodex.server", backend.url())
                it.sendResponseHeaders(200, 0)
                it.responseBody.use { out -> out.write("<html></html>".toByteArray()) }
            }
            start()
        }
        System.setProperty("jalnodex.server", "http://127.0.0.1:${html.address.port}")
        JalnoDexKt.setAlias("erin")
        assertEquals("erin", backend.bindings[waitFor { prefs.getString("aliasID", null) }]?.get("alias"))
        // A zero delay stops the server at once.
        html.stop(0)
    }

    @Test
    fun newTokenRebindsTheAlias() {
        JalnoDexKt.init(app, option())
        JalnoDexKt.setAlias("dave")
        val aliasID = waitFor { prefs.getString("aliasID", null) }

        // A new Honor token replaces the stored one and is expected to rebind the alias with it.
        MessageService().onNewToken("new-honor-token")
        assertEquals("new-honor-token", _JalnoDexCore.token_honor)
        waitFor { (backend.bindings[aliasID]?.get("tokens") as Map<*, *>)["honor"]?.takeIf { it == "new-honor-token" } }
    }
}
