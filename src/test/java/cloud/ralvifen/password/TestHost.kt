package cloud.ralvifen.password

import android.app.Application
import cloud.ralvifen.password.core.ApiResult
import cloud.ralvifen.password.core.CoreHost
import cloud.ralvifen.password.core.CoreState
import cloud.ralvifen.password.core.VaultApi
import cloud.ralvifen.password.core.VaultCreds
import cloud.ralvifen.password.core.mobile.Core
import keystore.AndroidKeyStoreProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

/** What the device gives the app under Robolectric, and a fresh core for each test's app. */
object TestHost {
    /** The device's Android Keystore (stand-in from stubs/). */
    fun installDevice() = AndroidKeyStoreProvider.install()

    /**
     * CoreHost is a process singleton, while Robolectric gives every test a new app and data dir:
     * drop the core of an earlier test and start one for [app]. Returns the settled state.
     */
    fun restartCore(app: Application): CoreState = runBlocking {
        // The state, not the core field: a start publishes its core before it sets Ready.
        withTimeout(20_000) { CoreHost.state.first { it !is CoreState.Starting } }
        val field = CoreHost::class.java.getDeclaredField("core").apply { isAccessible = true }
        (field.get(null) as Core?)?.shutdown()
        field.set(null, null)
        CoreHost.start(app)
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
