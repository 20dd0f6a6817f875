/*
 * Exercises the settings tab's sync, join, pairing and sign-in against second devices.
 * SettingsUi.device builds each one as a separate Engine on its own data directory and drives it
 * through raw JSON method calls. The local side is driven through the UI and checked through
 * CoreApi and VaultApi. The @After hook shuts the extra engines down after each test.
 */
package cloud.ralvifen.password.ui

import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import androidx.test.platform.app.InstrumentationRegistry
import app.vault.EntryDraft
import cloud.ralvifen.password.TestHost.failure
import cloud.ralvifen.password.TestHost.ok
import cloud.ralvifen.password.core.CoreApi
import cloud.ralvifen.password.core.VaultApi
import cloud.ralvifen.password.core.VaultCreds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import signin.SignIn

/** Sync, join, pairing and sign-in through the settings tab; the other device is an engine of its own. */
@RunWith(RobolectricTestRunner::class)
class SettingsRemoteTest {
    /**
     * Each test starts with a vault created with the "low" kdf argument; the trailing Unit makes
     * the setup lambda return Unit.
     */
    @get:Rule
    val app = AppRule { ok { VaultApi.create(VaultCreds("correct horse 1"), "low") }; Unit }
    private val ui = SettingsUi(app)

    @After
    fun stop() = ui.stop()

    @Test
    fun aSyncSpaceIsCreatedItsKeyCopiedJoinedElsewhereSyncedAndLeft() {
        ui.open()
        ui.click("开启同步")
        app.waitForText("上次同步", substring = true)
        ui.click("复制恢复密钥")
        app.waitForText("已复制恢复密钥，30 秒后自动清除")
        val clipboard = app.app.getSystemService(ClipboardManager::class.java)!!
        val key = clipboard.primaryClip!!.getItemAt(0).text.toString()
        // The clipboard holds exactly the core's sync key, and the tablet then joins with that
        // text.
        assertEquals(ok { CoreApi.syncKey() }, key)
        val tablet = ui.device("tablet")
        assertTrue(ui.call(tablet, "sync.enable", """{"mode":"join","key":"$key"}""").getBoolean("enabled"))
        ui.call(tablet, "vault.add", """{"entry":{"kind":"login","title":"Bank"}}""")
        ui.call(tablet, "sync.now")
        ui.click("立即同步")
        // The tablet's entry can only arrive through the sync space, so the wait lasts until the
        // local vault's titles are exactly that set.
        app.compose.waitUntil(20_000) { ui.titles() == setOf("Bank") }
        ui.click("断开同步")
        ui.click("断开")
        app.waitForText("尚未设置同步。")
        // After leaving, asking the core for the key fails with the code SYNC_MISSING.
        assertEquals("SYNC_MISSING", failure { CoreApi.syncKey() }.code)
    }

    @Test
    fun joiningWithAWrongKeySaysSoAndWithTheSpacesKeyBringsItsEntries() {
        val phone = ui.device("phone")
        ui.call(phone, "vault.add", """{"entry":{"kind":"login","title":"Mail"}}""")
        ui.call(phone, "sync.enable", """{"mode":"create","key":""}""")
        val key = ui.call(phone, "sync.recovery_key").getString("key")
        ui.open()
        // A 43-character key that matches no space gives the not-found message.
        ui.join("B".repeat(43))
        app.waitForText("找不到同步数据。")
        // The space's real key is passed with surrounding spaces, and the join still succeeds.
        ui.join(" $key ")
        app.waitForText("上次同步", substring = true)
        app.compose.waitUntil(20_000) { ui.titles() == setOf("Mail") }
    }

    @Test
    fun pairingShowsTheCompareCodeAndTheNewDeviceJoinsTheSpace() {
        ok { VaultApi.add(EntryDraft(kind = "login", title = "GitHub", password = "pw", groupId = "")) }
        ok { CoreApi.syncEnable("create", "") }
        ui.open()
        ui.click("配对新设备")
        app.waitForText("在另一台设备上打开 MoonPassword", substring = true)
        val tablet = ui.device("tablet")
        val code = ui.call(tablet, "sync.pair_prepare").getString("code")
        // The local screen shows the tablet's name and the same code only after it has picked up
        // the request, hence the looper-advancing wait.
        ui.ticking { ui.shows("正在与“tablet”配对", substring = true) && ui.shows(code) }
        ui.click("配对码一致")
        app.waitForText("已确认，正在等待另一台设备完成配对…")
        ui.call(tablet, "sync.pair_approve", """{"code":"$code"}""")
        app.compose.waitUntil(20_000) { ui.call(tablet, "sync.pair_status").getString("state") == "connected" }
        // Pairing counts as done when the tablet holds the same recovery key as this device.
        assertEquals(ok { CoreApi.syncKey() }, ui.call(tablet, "sync.recovery_key").getString("key"))
        ui.click("关闭")
        app.waitForText("这台设备已加入同步，其他设备可以与它配对。")
    }

    @Test
    fun signingInOpensTheProviderAndTheRedirectSignsInUntilSignOut() {
        ui.open()
        ui.click("登录账号")
        app.waitForText("正在等待登录授权…")
        val browser = shadowOf(app.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertTrue(browser.dataString!!.startsWith("https://sso.provider.example/authorize?"))
        // SignIn.visit takes the authorize URL and yields the redirect URI, which is delivered to
        // the running activity as a new intent.
        val redirect = Intent(Intent.ACTION_VIEW, Uri.parse(SignIn.visit(browser.dataString!!)))
        // The scenario knows its activity by the launch intent, which onNewIntent's setIntent replaces: put it back.
        app.compose.activityRule.scenario.onActivity {
            val launch = it.intent
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(it, redirect)
            it.intent = launch
        }
        app.waitForText("已登录：Alice")
        ui.click("退出登录")
        app.waitForText("未登录账号，密码库只保存在这台设备上。")
    }

}
