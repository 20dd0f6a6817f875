/*
 * Drives the app's root screen through AppRule. The first test waits for the empty-vault prompt,
 * checks the vault tab label and switches to settings. The second replaces the wrapped database
 * key file with one from a fresh key supplier and restarts the core so that startup fails. It then
 * follows the failure screen's reset path back to a Ready core.
 */
package cloud.ralvifen.password.ui

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import cloud.ralvifen.password.core.CoreHost
import cloud.ralvifen.password.core.CoreState
import java.io.File
import keysource.DatabaseKeySupplier
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RootScreenTest {
    @get:Rule
    val app = AppRule()

    @Test
    fun mainScreenHasTheVaultAndSettingsTabs() {
        app.waitForText("创建密码库")
        app.node("密码库").assertIsDisplayed()
        app.node("设置").performClick()
        app.waitForText("更新")
    }

    @Test
    fun aFailedStartOffersRetryAndResetAndResetReachesReady() {
        app.waitForText("创建密码库")
        // Another key takes the place of the stored one: the local database no longer opens.
        val wrapped = DatabaseKeySupplier(1).newKey("moonpassword_db_key_wrap_v1").second
        File(app.app.filesDir, "moonpassword/db_key.wrapped").writeBytes(wrapped)
        cloud.ralvifen.password.TestHost.restartCore(app.app)
        app.waitForText("数据库密钥与已有数据库不匹配", substring = true)
        app.node("重试").assertIsDisplayed()
        app.node("重置本地数据").performClick()
        // The reset button leads to a confirmation with the same label, so two nodes match; the
        // last one is clicked to confirm.
        app.compose.onAllNodesWithText("重置本地数据").onLast().performClick()
        app.compose.waitUntil(20_000) { CoreHost.state.value == CoreState.Ready }
        assertEquals(CoreState.Ready, CoreHost.state.value)
        app.waitForText("创建密码库")
    }
}
