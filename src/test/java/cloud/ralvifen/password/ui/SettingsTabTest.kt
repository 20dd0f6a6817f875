package cloud.ralvifen.password.ui

import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.Intent
import android.view.WindowManager
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.messages.showNotification
import cloud.ralvifen.password.MoonPasswordApp
import cloud.ralvifen.password.TestHost
import cloud.ralvifen.password.TestHost.ok
import cloud.ralvifen.password.core.CoreApi
import cloud.ralvifen.password.core.VaultApi
import cloud.ralvifen.password.core.VaultCreds
import engine.Engine
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The settings tab's jobs, each through its own buttons (prefs, screenshots, updates, about). */
@RunWith(RobolectricTestRunner::class)
class SettingsTabTest {
    @get:Rule
    val app = AppRule { ok { VaultApi.create(VaultCreds("correct horse 1"), "low") }; Unit }
    private val ui = SettingsUi(app)

    @Test
    fun theScreenshotSwitchSetsFlagSecureOnTheWindow() {
        ui.open()
        fun secure(): Boolean {
            var flags = 0
            app.compose.activityRule.scenario.onActivity { flags = it.window.attributes.flags }
            return flags and WindowManager.LayoutParams.FLAG_SECURE != 0
        }
        assertTrue(secure())
        ui.switchBeside("禁止截屏和录屏").press()
        app.compose.waitUntil(10_000) { !secure() }
        ui.switchBeside("禁止截屏和录屏").press()
        app.compose.waitUntil(10_000) { secure() }
    }

    @Test
    fun diagnosticsAreShownAndCopied() {
        ui.open()
        ui.click("查看诊断信息")
        app.waitForText("\"engine\": \"jvm\"", substring = true)
        ui.click("复制")
        app.waitForText("已复制诊断信息")
        val clip = app.app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        assertEquals("MoonPassword 诊断信息", clip.description.label)
        assertTrue(clip.getItemAt(0).text.contains("\"app_version_code\": 127"))
    }

    @Test
    fun theSecurityAndNotificationSwitchesReachWhatReadsThem() {
        val moon = app.app as MoonPasswordApp
        ui.open()
        ui.click("30 秒")
        ui.click("1 分钟")
        app.waitForText("1 分钟")
        assertEquals(60, moon.preferences.lockTimeoutSeconds.value)
        ui.switchBeside("屏幕关闭时锁定").press()
        assertEquals(false, moon.preferences.lockOnScreenOff.value)
        // Notifications: off clears the posted ones and posts no more.
        val posted = shadowOf(moon.getSystemService(NotificationManager::class.java)!!)
        showNotification(moon, "有新版本", "1.0.128")
        assertEquals(1, posted.allNotifications.size)
        ui.switchBeside("更新通知").press()
        showNotification(moon, "有新版本", "1.0.128")
        assertEquals(0, posted.allNotifications.size)
        // What was written is what a fresh start reads.
        val stored = app.app.getSharedPreferences("moonpassword_shell", 0)
        assertEquals(listOf(60, false, false), listOf(stored.getInt("vault_background_lock_s", 0), stored.getBoolean("vault_lock_on_screen_off", false), stored.getBoolean("notifications_enabled", true)))
    }
}

/** A new release on the update server: found, downloaded and offered to the installer. */
@RunWith(RobolectricTestRunner::class)
class UpdateSettingsTest {
    @get:Rule
    val app = AppRule { context ->
        val dir = File(context.cacheDir, "release").apply { mkdirs() }
        File(dir, "release.json").writeText("""{"version_code":128,"version_name":"1.0.128","notes":"Fixes","mandatory":false}""")
        File(dir, "moonpassword-1.0.128.apk").writeBytes(ByteArray(200_000) { it.toByte() })
        System.setProperty("engine.update_dir", dir.path)
        try {
            TestHost.restartCore(context)
        } finally {
            System.clearProperty("engine.update_dir")
        }
    }
    private val ui = SettingsUi(app)

    @Test
    fun aNewReleaseIsFoundDownloadedAndHandedToTheInstaller() {
        ui.open()
        ui.switchBeside("自动下载更新").press()
        // The switch reaches the core on its own: a check before that would start the download at once.
        app.compose.waitUntil(15_000) { !ok { CoreApi.updateStatus() }.auto }
        ui.click("检查更新")
        app.waitForText("发现新版本 1.0.128")
        app.waitForText("Fixes")
        val notifications = shadowOf(app.app.getSystemService(NotificationManager::class.java)!!)
        app.compose.waitUntil(10_000) { notifications.allNotifications.any { it.extras.getString("android.title") == "有新版本" } }
        ui.click("下载")
        app.waitForText("新版本 1.0.128 已就绪，可以安装")
        // Without the install permission the user is sent to grant it; with it the APK goes to the installer.
        ui.click("安装更新")
        assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", shadowOf(app.app).nextStartedActivity.action)
        shadowOf(app.app.packageManager).setCanRequestPackageInstalls(true)
        ui.click("安装更新")
        app.waitForText("正在打开安装程序…")
        val install = shadowOf(app.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("cloud.ralvifen.password.updates", install.data!!.authority)
        assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }
}

/** The settings tab as the tests above drive it, and second devices with engines of their own. */
class SettingsUi(private val app: AppRule) {
    private val others = ArrayList<Engine>()

    fun open() {
        app.waitForText("设置").press()
        app.waitForText("关于")
    }

    fun shows(text: String, substring: Boolean = false) =
        app.compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()

    /** Clicks [text], scrolled into view when it sits in the tab (not in a dialog). */
    fun click(text: String) = app.waitForText(text).also { runCatching { it.performScrollTo() } }.press()

    fun join(key: String) {
        click("用恢复密钥加入同步")
        app.compose.waitUntil(10_000) { app.compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        app.compose.onNode(hasSetTextAction()).performTextInput(key)
        click("加入")
    }

    /** The switch on the row of [label]. */
    fun switchBeside(label: String): SemanticsNodeInteraction {
        app.waitForText(label).performScrollTo()
        // Matched when used: a card that shows meanwhile (the vault's, once unlocked) moves the rows.
        return app.compose.onNode(isToggleable() and SemanticsMatcher("beside $label") { node ->
            node.parent?.children.orEmpty().any { c ->
                c.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true &&
                    abs(c.boundsInRoot.center.y - node.boundsInRoot.center.y) < 30f
            }
        })
    }

    /** Waits for [done] while the main looper's clock runs (the pairing polls every 2 s). */
    fun ticking(done: () -> Boolean) = app.compose.waitUntil(20_000) { ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS); done() }

    fun titles() = ok { VaultApi.list("", null, null, false) }.map { it.title }.toSet()

    /** Another device: an engine of its own on another data dir, with a vault. */
    fun device(name: String) = Engine().also { e ->
        others.add(e)
        val dir = File(app.app.filesDir, name)
        e.init(JSONObject().put("data_dir", dir.path).put("db_key_b64", "A".repeat(43) + "=").put("device_name", name).toString())
        e.call("vault.create", """{"password":"b","kdf":"low"}""")
    }

    fun call(e: Engine, method: String, params: String = "{}"): JSONObject =
        JSONObject(e.call(method, params)).let { it.optJSONObject("result") ?: it.getJSONObject("error") }

    fun stop() = others.forEach { it.shutdown() }
}
