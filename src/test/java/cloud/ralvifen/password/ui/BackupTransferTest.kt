/*
 * Drives export, import, backups and 2FA import and export through the app's screens, finding
 * nodes by their Chinese labels. AppRule opens a new vault and adds one entry before MainActivity
 * starts, so each test begins on a list that shows Alpha. Menus are reached through the overflow
 * button in menu. Whenever the app asks the system to pick or create a document, answer hands back
 * a file in the cache directory as the result, and back goes through the activity's back
 * dispatcher.
 */
package cloud.ralvifen.password.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import app.vault.EntryDraft
import cloud.ralvifen.password.TestHost
import cloud.ralvifen.password.TestHost.ok
import cloud.ralvifen.password.core.VaultApi
import cloud.ralvifen.password.core.VaultCreds
import java.io.File
import java.io.RandomAccessFile
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The vault's export, import, backups, OTP import and export, through its screens. */
@RunWith(RobolectricTestRunner::class)
class BackupTransferTest {
    /**
     * The id of the entry added before launch, for tests that delete it through VaultApi.
     */
    private var alpha = ""

    @get:Rule
    val app = AppRule { a ->
        openVault(a)
        // Added through VaultApi before the activity launches, so the first screen already lists
        // it.
        alpha = ok { VaultApi.add(EntryDraft(kind = "login", title = "Alpha", password = "pw", groupId = "")) }
    }

    @Test
    fun anExportedCopyImportsIntoASecondVault() {
        app.waitForText("Alpha")
        menu("加密备份")
        type("副本的主密码", "export pass 1")
        type("确认主密码", "export pass 1")
        type("主密码", MASTER)
        // The first clickable match starts the export once it has been scrolled into view; the
        // last clickable 导出 below confirms it.
        app.compose.onAllNodes(hasText("导出加密副本") and hasClickAction()).onFirst().performScrollTo().performClick()
        app.compose.onAllNodes(hasText("导出") and hasClickAction()).onLast().performClick()
        // The copy is written to the file the app asked to create.
        val copy = answer(file("copy.kdbx"))
        app.waitForText("已导出加密副本", substring = true)
        // A second, empty vault takes the first one's place.
        File(app.app.filesDir, "moonpassword/vault.kdbx").delete()
        TestHost.newVault(app.app, VaultCreds(MASTER))
        back()
        app.waitForText("没有条目")
        menu("导入备份")
        // Import buttons by position: the tests use 0 for the encrypted copy, 1 for CSV and 2 for
        // the JSON file.
        importButton(0)
        answer(copy)
        type("主密码", "export pass 1")
        app.compose.onAllNodes(hasText("导入") and hasClickAction()).onLast().performClick()
        app.waitForText("导入完成", substring = true)
        back()
        app.waitForText("Alpha")
    }

    @Test
    fun aCsvExportsAndCsvAndBitwardenFilesImportWithTheirCounts() {
        app.waitForText("Alpha")
        menu("加密备份")
        // Turns on the page's single toggle; the master password then goes into the second field
        // labelled 主密码.
        app.compose.onNode(isToggleable()).performScrollTo().performClick()
        app.compose.onAllNodes(hasSetTextAction() and hasText("主密码"))[1].performTextInput(MASTER)
        app.compose.onAllNodes(hasText("导出明文 CSV") and hasClickAction()).onFirst().performScrollTo().performClick()
        // Plain-text export asks for confirmation before it goes on.
        app.node("仍然导出").performClick()
        val csv = answer(file("out.csv"))
        app.waitForText("已导出为明文 CSV", substring = true)
        assert(csv.readText().contains("Alpha"))
        app.node("确定").performClick()
        back()
        menu("导入备份")
        importButton(1)
        answer(file("in.csv", "name,url,username,password,note\nGitHub,https://github.com,alice,pw,\n,,,,\nBank,,bob,pw,x\n"))
        // The same CSV as in the core tests: two added, the empty row skipped.
        app.waitForText("新增 2 条，跳过 1 条", substring = true)
        app.node("确定").performClick()
        importButton(2)
        answer(file("in.json", """{"encrypted":false,"folders":[],"items":[{"type":2,"name":"Note","notes":"text"},{"type":1,"name":"","login":{}}]}"""))
        // The note is imported and the empty login skipped; the message also says a backup was
        // made before the import.
        app.waitForText("导入完成：已导入 1 条，跳过 1 条。\n导入前已自动备份。")
    }

    @Test
    fun aManualBackupVerifiesAndRestoresADeletedEntryByReplace() {
        app.waitForText("Alpha")
        menu("备份")
        app.node("立即备份").performClick()
        // The new backup goes on top of the list, above where it stands scrolled.
        app.compose.waitUntil(15_000) { runCatching { backups().performScrollToNode(hasText("手动备份")) }.isSuccess }
        // The first 校验 belongs to the new backup at the top of the list.
        app.compose.onAllNodesWithText("校验").onFirst().performClick()
        type("主密码", MASTER)
        app.node("确定").performClick()
        app.waitForText("可以打开：1 个条目", substring = true)
        ok { VaultApi.delete(alpha) }
        // Deleted twice, to the recycle bin and then for good, so only the restore can bring Alpha
        // back.
        ok { VaultApi.delete(alpha) }
        app.compose.onAllNodesWithText("恢复").onFirst().performClick()
        type("主密码", MASTER)
        app.node("确定").performClick()
        app.waitForText("整库替换为备份").performClick()
        // The first click picks the replace option, and the last node with the same text confirms
        // it.
        app.compose.onAllNodesWithText("整库替换为备份").onLast().performClick()
        app.node("确定").performClick()
        app.waitForText("恢复完成", substring = true)
        back()
        app.waitForText("Alpha")
    }

    @Test
    fun twoOtpLinksPastedAndReadFromAFileImportWithTotpAndExportToAFile() {
        app.waitForText("Alpha")
        menu("导入 2FA")
        type("链接（每行一个）", OTP_A)
        app.node("选择图片或文件").performScrollTo().performClick()
        answer(file("otp-in.txt", "$OTP_B\n"))
        // The field holds the pasted link and the one read from the file, one per line.
        app.waitForText(OTP_A + "\n" + OTP_B)
        app.compose.onAllNodes(hasText("导入") and hasClickAction()).onLast().performScrollTo().performClick()
        app.waitForText("已导入 2 个，重复 0 个，不支持 0 个。")
        // Both imported codes show up as rows labelled 2FA.
        app.compose.waitUntil(15_000) { app.compose.onAllNodesWithText("2FA").fetchSemanticsNodes().size == 2 }
        menu("导出 2FA")
        type("主密码", "wrong password")
        app.compose.onAllNodes(hasText("导出") and hasClickAction()).onLast().performClick()
        app.waitForText("主密码或密钥文件不对", substring = true)
        type("主密码", MASTER)
        // press instead of performClick: the button may be clipped or covered by the error's
        // snackbar.
        app.compose.onAllNodes(hasText("导出") and hasClickAction()).onLast().press()
        app.waitForText("保存为文本文件").press()
        // The wrong-password error is gone once the right password has been accepted.
        assertEquals(0, app.compose.onAllNodesWithText("主密码或密钥文件不对", substring = true).fetchSemanticsNodes().size)
        val out = answer(file("otp.txt"))
        app.waitForText("已导出")
        assertEquals(2, out.readLines().count { it.startsWith("otpauth://totp/") })
    }

    @Test
    fun aFileTooLargeOrUnreadableShowsItsError() {
        app.waitForText("Alpha")
        menu("导入备份")
        importButton(1)
        // This file was never written, so the app cannot read it.
        answer(File(app.app.cacheDir, "missing.csv"))
        app.waitForText("无法读取所选文件")
        back()
        menu("导入 2FA")
        app.node("选择图片或文件").performScrollTo().performClick()
        // One byte over 4 MiB: 4 shl 20 is 4,194,304, so the length is 4,194,305.
        answer(file("big.txt").also { RandomAccessFile(it, "rw").use { f -> f.setLength((4L shl 20) + 1) } })
        app.waitForText("文件是空的或无法读取。")
    }

    private fun menu(item: String) {
        // Opens the overflow menu, then picks the item by its text.
        app.compose.onNode(hasContentDescription("更多")).performClick()
        app.node(item).performClick()
    }

    /**
     * The backups list, the one node with a scroll-to-index action; onNode fails if there is more
     * than one.
     */
    private fun backups() = app.compose.onNode(hasScrollToIndexAction())

    /**
     * Runs on the UI thread, where the back dispatcher has to be called.
     */
    private fun back() = app.compose.runOnUiThread { app.compose.activity.onBackPressedDispatcher.onBackPressed() }

    /** The import page's buttons. */
    private fun importButton(index: Int) = app.compose.onAllNodes(hasText("导入") and hasClickAction())[index].press()

    private fun type(label: String, text: String) =
        app.compose.onAllNodes(hasSetTextAction() and hasText(label)).onFirst().performTextInput(text)

    /**
     * Creates or overwrites the cache file; the empty default leaves it empty for the app to write
     * into.
     */
    private fun file(name: String, text: String = "") = File(app.app.cacheDir, name).apply { writeText(text) }

    /** Answers the document the app asked for (to pick or to create) with [file]. */
    private fun answer(file: File): File {
        // Lets the click that asks for a document finish, so its request has been started.
        app.compose.waitForIdle()
        val activity = app.compose.activity
        // The request the activity last started for a result; its intent is handed back with the
        // answer.
        val asked = shadowOf(activity).nextStartedActivityForResult
        // Answers as the system picker would: RESULT_OK with the file's Uri as data.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // Lets the app handle the result before the test goes on.
        app.compose.waitForIdle()
        return file
    }

    companion object {
        /** A new vault, open, for the app about to launch. */
        fun openVault(app: android.app.Application) {
            TestHost.newVault(app, VaultCreds(MASTER))
        }

        /**
         * The master password of every vault these tests create.
         */
        const val MASTER = "correct horse 1"
        const val OTP_A = "otpauth://totp/Example:alice?secret=JBFHX9CSUMMI2IFV&issuer=Example"
        const val OTP_B = "otpauth://totp/Other:bob?secret=KRSXG5CTMVRXEZLU&issuer=Other"
    }
}
