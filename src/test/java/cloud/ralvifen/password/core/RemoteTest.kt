/*
 * Drives the core's sync, pairing, sign-in and update flows end to end inside one Robolectric
 * process. The device under test is reached through CoreApi and VaultApi, wrapped in TestHost's ok
 * and failure. Each second device is an extra Engine made by other(), driven through its raw JSON
 * call method and shut down in stop after each test. Events are caught by starting a collector
 * with next before the call that sends them, then blocking in await, so a missing event fails the
 * test after 20 seconds instead of hanging it.
 */
package cloud.ralvifen.password.core

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.vault.EntryDraft
import cloud.ralvifen.password.TestHost
import cloud.ralvifen.password.TestHost.failure
import cloud.ralvifen.password.TestHost.ok
import engine.Engine
import java.io.File
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import signin.SignIn

/** Sync, pairing, account and updates against the stand-ins in stubs/ (relay, sign-in, update server). */
@RunWith(RobolectricTestRunner::class)
class RemoteTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val master = VaultCreds("correct horse 1")
    /**
     * Every engine made by other() in the current test, so stop can shut each one down afterwards.
     */
    private val others = ArrayList<Engine>()

    /** A second device: an engine of its own on another data dir, with a vault. */
    private fun other(name: String) = Engine().also { e ->
        others.add(e)
        val dir = File(app.filesDir, name)
        // Each second device gets its own data directory under filesDir, named after the device,
        // and a fixed db_key_b64; device_name is what the pairing test later sees as the peer's
        // name.
        e.init(JSONObject().put("data_dir", dir.path).put("db_key_b64", "A".repeat(43) + "=").put("device_name", name).toString())
        // The second device needs a vault of its own before it can join a sync space or list
        // entries.
        e.call("vault.create", """{"password":"b","kdf":"low"}""")
    }

    /** The result of [method] on [e], or the error code as `{code}`. */
    private fun call(e: Engine, method: String, params: String = "{}") =
        JSONObject(e.call(method, params)).let { it.optJSONObject("result") ?: it.getJSONObject("error") }

    /**
     * A set, so the assertion does not depend on the order the list comes back in.
     */
    private fun titles(list: List<VaultEntrySummary>) = list.map { it.title }.toSet()

    /** The next event that [match]es, collected from now on. */
    private fun next(match: (CoreEvent) -> Boolean) =
        GlobalScope.async(Dispatchers.IO, CoroutineStart.UNDISPATCHED) { CoreHost.events.first(match) }

    /**
     * Blocks the test thread until the event arrives; after 20 s withTimeout throws and the test
     * fails.
     */
    private fun <T> await(event: kotlinx.coroutines.Deferred<T>) = runBlocking { withTimeout(20_000) { event.await() } }

    /**
     * Adds a login entry on this device and returns its id.
     */
    private fun add(title: String) = ok { VaultApi.add(EntryDraft(kind = "login", title = title, password = "pw", groupId = "")) }

    /**
     * Runs after every test, failed ones included, so no second engine outlives its test.
     */
    @After
    fun stop() = others.forEach { it.shutdown() }

    @Test
    fun aJoinedDeviceGetsTheSpacesEntriesAndSendsItsOwn() {
        TestHost.newVault(app, master)
        add("GitHub")
        // Creating a space syncs at once: a lastSync above zero shows that a first sync has
        // already run.
        assertTrue(ok { CoreApi.syncEnable("create", "") }.lastSync > 0)
        val key = ok { CoreApi.syncKey() }
        assertEquals(43, key.length)
        val b = other("tablet")
        // A key of the right length that matches no space is refused with SYNC_MISSING.
        assertEquals("SYNC_MISSING", call(b, "sync.enable", """{"mode":"join","key":"${"B".repeat(43)}"}""").getString("code"))
        assertTrue(call(b, "sync.enable", """{"mode":"join","key":"$key"}""").getBoolean("enabled"))
        call(b, "vault.add", """{"entry":{"kind":"login","title":"Bank"}}""")
        call(b, "sync.now")
        // Started before syncNow, so it is already collecting when the merge sends
        // VaultChanged("sync").
        val merged = next { it == CoreEvent.VaultChanged("sync") }
        ok { CoreApi.syncNow() }
        await(merged)
        // Both devices now hold both entries: this one pulled Bank, and the tablet got GitHub when
        // it joined.
        assertEquals(setOf("GitHub", "Bank"), titles(ok { VaultApi.list("", null, null, false) }))
        assertEquals(2, call(b, "vault.list").getJSONArray("entries").length())
        // After disconnecting, the sync key is gone as well, so asking for it fails with
        // SYNC_MISSING.
        assertFalse(ok { CoreApi.syncDisconnect() }.enabled)
        assertEquals("SYNC_MISSING", failure { CoreApi.syncKey() }.code)
    }

    @Test
    fun pairedDevicesCompareOneCodeAndTheNewOneJoinsTheSpace() {
        TestHost.newVault(app, master)
        add("GitHub")
        ok { CoreApi.syncEnable("create", "") }
        val b = other("tablet")
        // This device, already in a space, begins pairing and waits for the new device to prepare.
        assertEquals("waiting", ok { CoreApi.pairBegin(true) }.state)
        val prepared = call(b, "sync.pair_prepare")
        val compare = ok { CoreApi.pairStatus() }
        // Both sides reach the compare state with the same code, and this side sees the peer's
        // device_name given in other().
        assertEquals(listOf("compare", "compare", "tablet"), listOf(prepared.getString("state"), compare.state, compare.device))
        assertEquals(compare.code, prepared.getString("code"))
        // Approving on this side reports sent; both sides show connected once the tablet has
        // approved the same code too.
        assertEquals("sent", ok { CoreApi.pairApprove(compare.code) }.state)
        call(b, "sync.pair_approve", """{"code":"${compare.code}"}""")
        assertEquals("connected", ok { CoreApi.pairStatus() }.state)
        assertEquals("connected", call(b, "sync.pair_status").getString("state"))
        // The tablet ends up with this device's recovery key and its entries, so pairing joined it
        // to the existing space.
        assertEquals(ok { CoreApi.syncKey() }, call(b, "sync.recovery_key").getString("key"))
        assertEquals("GitHub", call(b, "vault.list").getJSONArray("entries").getJSONObject(0).getString("title"))
    }

    @Test
    fun aWrongCompareCodeEndsThePairing() {
        TestHost.newVault(app, master)
        ok { CoreApi.syncEnable("create", "") }
        ok { CoreApi.pairBegin(true) }
        val b = other("tablet")
        val code = call(b, "sync.pair_prepare").getString("code")
        // A code that surely differs: one more, wrapped below a million and padded to six digits,
        // so 000123 becomes 000124 and 999999 becomes 000000.
        val wrong = ((code.toInt() + 1) % 1_000_000).toString().padStart(6, '0')
        assertEquals("PAIR_CONFIRM", failure { CoreApi.pairApprove(wrong) }.code)
        // The failed pairing stays visible as an error status holding the real code, the peer's
        // name and the PAIR_CONFIRM cause.
        assertEquals(PairStatus("error", code, "tablet", "PAIR_CONFIRM"), ok { CoreApi.pairStatus() })
        // On the tablet the pairing session is gone, so its status reports PAIR_MISSING.
        assertEquals("PAIR_MISSING", call(b, "sync.pair_status").getString("error"))
    }

    @Test
    fun signingInGoesThroughTheProviderAndBack() {
        // A fresh core with no account signed in, so the status starts as local.
        TestHost.restartCore(app)
        assertEquals("local", ok { CoreApi.accountStatus() }.state)
        val url = ok { CoreApi.startAccountLogin() }
        assertTrue(url.startsWith("https://sso.provider.example/authorize?"))
        assertEquals("authorizing", ok { CoreApi.accountStatus() }.state)
        // SignIn.visit plays the provider's side: it follows the authorize URL and returns the
        // redirect back into the app with a code.
        val callback = SignIn.visit(url)
        assertTrue(callback.startsWith("moonpassword://account/callback?code="))
        // A callback whose state value was changed is refused.
        failure { CoreApi.completeAccountLogin(callback.replace("state=", "state=x")) }
        ok { CoreApi.completeAccountLogin(callback) }
        assertEquals(AccountStatus("signed_in", "Alice", "alice@example.com"), ok { CoreApi.accountStatus() })
        // The same callback cannot complete a sign-in a second time.
        failure { CoreApi.completeAccountLogin(callback) }
        ok { CoreApi.accountLogout() }
        assertEquals("local", ok { CoreApi.accountStatus() }.state)
    }

    @Test
    fun aNewerReleaseIsFoundDownloadedAndReady() {
        val dir = File(app.cacheDir, "release").apply { mkdirs() }
        // The release offered is version code 128 with a 300,000-byte package; the running app is
        // 127, as asserted below.
        File(dir, "release.json").writeText("""{"version_code":128,"version_name":"1.0.128","notes":"Fixes","mandatory":false}""")
        val apk = File(dir, "moonpassword-1.0.128.apk").apply { writeBytes(ByteArray(300_000) { it.toByte() }) }
        // Set only around the restart and cleared in finally, so later tests in the same process
        // do not see it.
        System.setProperty("engine.update_dir", dir.path)
        try {
            TestHost.restartCore(app)
        } finally {
            System.clearProperty("engine.update_dir")
        }
        // Automatic updates off, so nothing downloads until updateDownload is called.
        ok { CoreApi.setUpdateAuto(false) }
        ok { CoreApi.updateCheck() }
        val found = ok { CoreApi.updateStatus() }
        assertEquals(listOf(true, "available", 127L, 128L), listOf(found.enabled, found.state, found.currentCode, found.latestCode))
        // Both listeners start before the download, so neither event can pass before they collect.
        val progress = next { it is CoreEvent.UpdateProgress }
        val ready = next { it is CoreEvent.UpdateReady }
        ok { CoreApi.updateDownload() }
        // The progress event reports the package's full size as its total.
        assertEquals(300_000L, (await(progress) as CoreEvent.UpdateProgress).total)
        val path = (await(ready) as CoreEvent.UpdateReady).path
        val status = ok { CoreApi.updateStatus() }
        assertEquals(listOf("ready", path, 300_000L), listOf(status.state, status.readyPath, status.received))
        // The package lands in filesDir/moonpassword/updates, apart from the release directory,
        // and its bytes match the original.
        assertEquals(File(app.filesDir, "moonpassword/updates").canonicalFile, File(path).canonicalFile.parentFile)
        assertTrue(File(path).readBytes().contentEquals(apk.readBytes()))
    }

    /**
     * Installs the device once for the class, before any test runs.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun device() = TestHost.installDevice()
    }
}
