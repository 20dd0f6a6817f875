package cloud.ralvifen.password

import android.app.Application
import cloud.ralvifen.password.core.ApiResult
import cloud.ralvifen.password.core.CoreHost
import cloud.ralvifen.password.core.CoreState
import cloud.ralvifen.password.core.VaultApi
import cloud.ralvifen.password.core.VaultCreds
import cloud.ralvifen.password.core.mobile.Core
import engine.CoreShadow
import keystore.AndroidKeyStoreProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** What the device gives the app under Robolectric, and a fresh core for each test's app. */
object TestHost {
    /** The device's Android Keystore (stand-in from stubs/). */
    fun installDevice() = AndroidKeyStoreProvider.install()

    /**
     * CoreHost is a process singleton, while Robolectric gives every test a new app and data dir:
     * drop the core of an earlier test and start one for [app], running [whileStarting] as soon as
     * the start is under way. Returns the settled state.
     */
    fun restartCore(app: Application, whileStarting: () -> Unit = {}): CoreState = runBlocking {
        // The state, not the core field: a start publishes its core before it sets Ready.
        withTimeout(20_000) { CoreHost.state.first { it !is CoreState.Starting } }
        val field = CoreHost::class.java.getDeclaredField("core").apply { isAccessible = true }
        (field.get(null) as Core?)?.shutdown()
        field.set(null, null)
        CoreHost.start(app)
        whileStarting()
        withTimeout(20_000) { CoreHost.state.first { it !is CoreState.Starting } }
    }

    /** A fresh core for [app] with a new vault (Argon2 `low`) under [creds]. */
    fun newVault(app: Application, creds: VaultCreds) {
        check(restartCore(app) == CoreState.Ready)
        ok { VaultApi.create(creds, "low") }
    }

    /** The value of an Ok call; a Fail fails the test. */
    fun <T> ok(call: suspend () -> ApiResult<T>): T = when (val r = runBlocking { call() }) {
        is ApiResult.Ok -> r.value
        is ApiResult.Fail -> throw AssertionError("${r.code}: ${r.message}")
    }

    /** The code of a failed call. */
    fun failure(call: suspend () -> ApiResult<*>): ApiResult.Fail = runBlocking { call() } as ApiResult.Fail
}

/**
 * The core's stand-in with late answers: its start and each call wait [delayMs] first (of "init"
 * and the options, or of the method and its params). A test that shadows Core with it sets that.
 */
@Implements(Core::class)
class LateCore : CoreShadow() {
    @Implementation
    override fun init(opts: String) {
        Thread.sleep(delayMs("init", opts))
        super.init(opts)
    }

    @Implementation
    override fun call(method: String, params: String): String {
        Thread.sleep(delayMs(method, params))
        return super.call(method, params)
    }

    companion object {
        @Volatile var delayMs: (String, String) -> Long = { _, _ -> 0L }
    }
}
