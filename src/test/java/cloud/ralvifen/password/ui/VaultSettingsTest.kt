/*
 * Robolectric Compose tests of the vault's settings pages, each starting from a fresh, unlocked
 * vault that the rule creates with one known master password. Each test opens its page through the
 * vault tab's overflow menu, drives the form with label-based helpers, and then checks both the
 * text on screen and the core's own state through VaultApi. The helpers match a label together
 * with an action, so a caption and a button that share the same words are told apart.
 */
package cloud.ralvifen.password.ui

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.vault.EntryDraft
import cloud.ralvifen.password.TestHost
import cloud.ralvifen.password.TestHost.ok
import cloud.ralvifen.password.core.VaultApi
import cloud.ralvifen.password.core.VaultCreds
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The vault's settings pages, reached from the vault tab's menu. */
@RunWith(RobolectricTestRunner::class)
class VaultSettingsTest {
    @get:Rule
    val app = AppRule {
        // The vault starts with this password, so the tests type it as the current master
        // password.
        TestHost.newVault(it, VaultCreds("correct horse 1"))
    }

    /**
     * The menu only exists once the unlocked list is shown, so this waits for the search text
     * first.
     */
    private fun openPage(item: String) {
        app.waitForText("搜索")
        app.compose.onNodeWithContentDescription("更多").performClick()
        app.waitForText(item).performClick()
    }

    private fun type(label: String, text: String) =
        app.compose.onNode(hasText(label).and(hasSetTextAction())).performScrollTo().performTextInput(text)

    private fun click(label: String) = app.compose.onNode(hasText(label).and(hasClickAction())).performScrollTo().press()

    /**
     * Dialogs appear after the tap that opens them, so this waits for the label before clicking
     * it.
     */
    private fun clickInDialog(label: String) {
        app.waitForText(label)
        app.compose.onNode(hasText(label).and(hasClickAction())).performClick()
    }

    @Test
    fun changeTheMasterPasswordThenOnlyTheNewOneUnlocks() {
        openPage("更换主密码")
        type("主密码", "correct horse 1")
        type("新主密码", "battery staple 2")
        type("确认主密码", "battery staple 2")
        click("更换主密码")
        clickInDialog("更换")
        app.waitForText("主密码已更换", substring = true)
        clickInDialog("保留")
        // The old password must now be refused and the new one accepted.
        app.compose.onNodeWithContentDescription("立即锁定").performClick()
        app.waitForText("密码库已锁定")
        type("主密码", "correct horse 1")
        click("解锁")
        app.waitForText("主密码或密钥文件不对", substring = true)
        type("主密码", "battery staple 2")
        click("解锁")
        app.waitForText("搜索")
        // Checks the core as well, not only that the screen changed.
        assertEquals(true, ok { VaultApi.status() }.unlocked)
    }

    @Test
    fun theHealthCheckListsAReusedAndAWeakPassword() {
        fun add(title: String, password: String) =
            ok { VaultApi.add(EntryDraft(kind = "login", title = title, username = "alice", password = password, groupId = "")) }
        // Mail and Bank share one password, which makes the reused count 2. Forum's "123456" is
        // the single weak entry.
        add("Mail", "Tr0ub4dor&3-horse-staple")
        add("Bank", "Tr0ub4dor&3-horse-staple")
        add("Forum", "123456")
        openPage("密码库体检")
        app.waitForText("弱密码（1）")
        app.waitForText("重复使用（2）")
        app.waitForText("Forum")
        app.waitForText("很弱")
        app.waitForText("Bank")
    }

    @Test
    fun aNewAutoLockTimeReachesTheCoreAndTheScreen() {
        openPage("密码库设置")
        click("5 分钟")
        clickInDialog("10 分钟")
        app.waitForText("10 分钟")
        // The core may get the value after the screen shows it. 600 is 10 minutes in seconds.
        app.compose.waitUntil(10_000) { ok { VaultApi.status() }.autolockS == 600 }
    }
}
