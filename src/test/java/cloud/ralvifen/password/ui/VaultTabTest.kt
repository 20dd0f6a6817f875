/*
 * Robolectric Compose tests of the vault tab, whose AppRule setup branches on the running test's
 * method name. Before a test body runs, a vault is created unless the name starts with "create".
 * The lockout test first gets four wrong unlocks in the core, and the background test gets a 60 s
 * background-lock preference. The vault is then locked, except for the two tests that begin
 * unlocked. Results are checked on screen and through VaultApi.status(), and biometric success is
 * simulated by reflecting into Robolectric's BiometricPrompt shadow.
 */
package cloud.ralvifen.password.ui

import android.content.Context
import androidx.biometric.BiometricPrompt
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cloud.ralvifen.password.TestHost
import cloud.ralvifen.password.TestHost.failure
import cloud.ralvifen.password.TestHost.ok
import cloud.ralvifen.password.core.VaultApi
import cloud.ralvifen.password.core.VaultCreds
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestName
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import android.hardware.biometrics.BiometricPrompt as SystemPrompt

/** The vault tab's routing, create, unlock, lock now, auto-lock and quick unlock. */
@RunWith(RobolectricTestRunner::class)
class VaultTabTest {
    private val master = VaultCreds("correct horse 1")
    private val name = TestName()

    /**
     * Order 0 lets TestName record the method name before AppRule's setup block reads it.
     */
    @get:Rule(order = 0)
    val testName = name

    @get:Rule(order = 1)
    val app = AppRule { a ->
        if (!name.methodName.startsWith("create")) TestHost.newVault(a, master)
        // The lockout test's four failed unlocks make the single wrong attempt typed in the test
        // the one that shows the countdown.
        when (name.methodName) {
            "backgroundPastTheTimeoutLocks" -> a.getSharedPreferences("moonpassword_shell", Context.MODE_PRIVATE).edit().putInt("vault_background_lock_s", 60).commit()
            "lockoutShowsItsCountdown" -> repeat(4) { failure { VaultApi.unlock(VaultCreds("wrong horse")) } }
        }
        // Locks the vault so that most tests open on the locked screen; the two named tests need
        // to start unlocked.
        if (name.methodName != "lockNowThenUnlockWithThePassword" && name.methodName != "backgroundPastTheTimeoutLocks") ok<Boolean> { VaultApi.lock() }
    }

    /**
     * Any failure of the status call counts as locked.
     */
    private fun unlockedVault() = runCatching { ok { VaultApi.status() }.unlocked }.getOrDefault(false)

    /**
     * Waits for the locked screen before typing, as the form exists only there.
     */
    private fun unlockWith(password: String) {
        app.waitForText("密码库已锁定")
        app.node("主密码").performTextInput(password)
        app.compose.onNode(hasText("解锁").and(hasClickAction())).performScrollTo().performClick()
    }

    @Test
    fun createAVaultAndLandUnlocked() {
        app.waitForText("创建密码库")
        app.node("主密码").performTextInput("correct horse 1")
        app.node("确认主密码").performTextInput("correct horse 1")
        // The form has exactly one toggleable node, and it is switched on before creating. onNode
        // fails if there are zero or several.
        app.compose.onNode(isToggleable()).performScrollTo().performClick()
        // The title and the button share this label, so the first clickable match is taken.
        app.compose.onAllNodes(hasText("创建密码库").and(hasClickAction()))[0].performScrollTo().performClick()
        // Creation is given a longer wait than the default.
        app.waitForText("搜索", timeoutMs = 60_000)
        assertEquals(true, unlockedVault())
    }

    @Test
    fun lockNowThenUnlockWithThePassword() {
        app.waitForText("搜索")
        app.compose.onNodeWithContentDescription("立即锁定").performClick()
        unlockWith("correct horse 1")
        app.waitForText("搜索")
        assertEquals(true, unlockedVault())
    }

    @Test
    fun aWrongPasswordShowsItsMessage() {
        unlockWith("wrong horse")
        app.waitForText("主密码或密钥文件不对", substring = true)
        assertEquals(false, unlockedVault())
    }

    @Test
    fun lockoutShowsItsCountdown() {
        unlockWith("wrong horse")
        app.waitForText("秒后再试", substring = true)
        // While the countdown runs, the unlock button must be disabled.
        app.compose.onNode(hasText("解锁").and(hasClickAction())).assertIsNotEnabled()
    }

    @Test
    fun backgroundPastTheTimeoutLocks() {
        app.waitForText("搜索")
        // The app's clock runs from boot: let the first ten seconds (a just-opened picker's grace) pass.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10))
        val scenario = app.compose.activityRule.scenario
        // Back within the 60 s set: still unlocked.
        scenario.moveToState(Lifecycle.State.CREATED)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(45))
        scenario.moveToState(Lifecycle.State.RESUMED)
        app.waitForText("搜索")
        assertEquals(true, unlockedVault())
        // Back after it: locked.
        scenario.moveToState(Lifecycle.State.CREATED)
        // 61 s is past the 60 s limit, so resuming must show the locked screen.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61))
        scenario.moveToState(Lifecycle.State.RESUMED)
        app.waitForText("密码库已锁定")
        assertEquals(false, unlockedVault())
    }

    @Test
    fun quickUnlockEnabledThenUsed() {
        unlockWith("correct horse 1")
        // After a password unlock, the app offers quick unlock.
        app.waitForText("启用快速解锁？")
        app.node("启用").performClick()
        passFinger()
        app.waitForText("已启用快速解锁")
        // The message leaves before the button under it is tapped.
        app.compose.waitUntil(15_000) { app.compose.onAllNodes(hasText("已启用快速解锁")).fetchSemanticsNodes().isEmpty() }
        app.compose.onNodeWithContentDescription("立即锁定").performClick()
        app.waitForText("密码库已锁定")
        app.compose.onNode(hasText("快速解锁").and(hasClickAction())).performScrollTo().performClick()
        passFinger()
        app.waitForText("搜索")
        assertEquals(true, unlockedVault())
    }

    /** The system prompt accepts a finger: its callback gets the cipher the app asked with. */
    @Suppress("UNCHECKED_CAST")
    private fun passFinger() {
        // Waits until the app has shown a system prompt.
        app.compose.waitUntil(10_000) { ShadowBiometricPrompt.getCurrentPrompt() != null }
        // Reads the CryptoObject that androidx.biometric's view model holds for the app's request,
        // so the success result carries that same cipher.
        val model = Class.forName("androidx.biometric.BiometricViewModel") as Class<ViewModel>
        val crypto = model.getDeclaredMethod("getCryptoObject").apply { isAccessible = true }
            .invoke(ViewModelProvider(app.compose.activity)[model]) as BiometricPrompt.CryptoObject
        // The shadow's current session holds the framework callback that androidx.biometric
        // registered.
        val session = ReflectionHelpers.getStaticField<Any>(ShadowBiometricPrompt::class.java, "currentAuthenticateSession")
        val callback = ReflectionHelpers.getField<SystemPrompt.AuthenticationCallback>(session, "callback")
        // AuthenticationResult has no public constructor, so it is built reflectively around the
        // app's cipher.
        val result = ReflectionHelpers.callConstructor(
            SystemPrompt.AuthenticationResult::class.java,
            ClassParameter.from(SystemPrompt.CryptoObject::class.java, SystemPrompt.CryptoObject(crypto.cipher!!)),
            ClassParameter.from(Int::class.javaPrimitiveType, 2),
        )
        // Clears the current prompt so that the next call waits for a new prompt and does not
        // match this one.
        ShadowBiometricPrompt.reset()
        // The callback runs on the UI thread, as a real prompt would deliver it.
        app.compose.runOnUiThread { callback.onAuthenticationSucceeded(result) }
    }
}
