/*
 * Drives the vault tab's entry screens, with a vault seeded in the rule, and checks results both
 * on screen and through VaultApi. Lookups wait through until(), which moves the main looper's
 * clock in 20 ms steps so that delayed UI work fires. If a wait fails, until() prints the whole
 * semantics tree. Node helpers scroll into view when they can, and pick() answers document-picker
 * requests through the shadow activity. The tests cover creating, searching, copying, revealing,
 * editing with history, changing the kind, the trash, groups, attachments, editor validation and
 * the password generator.
 */
package cloud.ralvifen.password.ui

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import java.time.Duration
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import app.vault.DraftField
import app.vault.EntryDraft
import cloud.ralvifen.password.TestHost
import cloud.ralvifen.password.TestHost.ok
import cloud.ralvifen.password.core.VaultApi
import cloud.ralvifen.password.core.VaultCreds
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The entries inside the unlocked vault tab, through the list, detail and editor. */
@RunWith(RobolectricTestRunner::class)
class VaultEntriesScreenTest {
    /** A fresh vault with a login (TOTP secret of RFC 6238 appendix B, a protected field) and a note; copies clear after 1 s. */
    @get:Rule
    val app = AppRule {
        // A new vault for every test, then exactly two entries; the validation test's live().size
        // == 2 relies on that count.
        TestHost.newVault(it, VaultCreds("correct horse 1"))
        // The final true makes PIN the protected field, so its 1234 appears only after a 显示 tap in
        // the reveal test.
        val pin = listOf(DraftField(1L, "PIN", "1234", true))
        ok { VaultApi.add(EntryDraft(kind = "login", title = "GitHub", username = "alice", password = "s3cret!", totp = "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ", fields = pin, groupId = "")) }
        ok { VaultApi.add(EntryDraft(kind = "note", title = "Diary", notes = "dear diary", groupId = "")) }
        ok { VaultApi.setClipClear(1) }
    }

    /**
     * Titles of entries outside the trash, read from the vault rather than the screen; the trash
     * test passes true for the trashed ones instead.
     */
    private fun live() = ok { VaultApi.list("", null, null, false) }.map { it.title }

    /** Waits for [done] while the main looper's clock runs (the list's 180 ms debounce, the strength hint's 250 ms). */
    private fun until(done: () -> Boolean) = try {
        // Each poll moves the main looper 20 ms forward before it checks done, so debounced and
        // delayed work fires while the test waits.
        app.compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); done() }
    } catch (e: Throwable) {
        // Printing the unmerged tree before rethrowing shows what was on screen when the wait
        // failed.
        println(app.compose.onAllNodes(isRoot(), useUnmergedTree = true).printToString(Int.MAX_VALUE))
        throw e
    }
    private fun nodes(text: String, substring: Boolean = false) = app.compose.onAllNodesWithText(text, substring)
    private fun see(text: String, substring: Boolean = false): SemanticsNodeInteraction {
        until { nodes(text, substring).fetchSemanticsNodes().isNotEmpty() }
        return nodes(text, substring)[0]
    }
    private fun gone(text: String, substring: Boolean = false) = until { nodes(text, substring).fetchSemanticsNodes().isEmpty() }
    /**
     * Scrolling throws for nodes that have no scrollable parent, such as dialog buttons, and
     * runCatching lets those through unscrolled.
     */
    private fun SemanticsNodeInteraction.shown() = apply { runCatching { performScrollTo() } }
    private fun SemanticsNodeInteraction.tap() = shown().press()
    private fun click(text: String, substring: Boolean = false) = see(text, substring).tap()
    /**
     * For labels that match more than one node, such as a menu or dialog item over a screen
     * button; the last match is tapped.
     */
    private fun clickLast(text: String) = nodes(text).onLast().tap()
    private fun field(label: String, index: Int = 0): SemanticsNodeInteraction {
        val fields = hasSetTextAction() and hasText(label)
        // Matches editable nodes whose text includes the label; index picks among repeated ones,
        // such as one 内容 box for each custom field.
        until { app.compose.onAllNodes(fields).fetchSemanticsNodes().size > index }
        return app.compose.onAllNodes(fields)[index].shown()
    }
    /**
     * Takes the first back button when several are in the tree.
     */
    private fun back() = app.compose.onAllNodesWithContentDescription("返回")[0].performClick()

    /** Picks the entry filter chip [label] (the chip row scrolls sideways). */
    private fun chip(label: String) {
        // Relies on the chip row being the first node with a scroll-to-node action.
        app.compose.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(label))
        click(label)
    }

    /** Answers the document picker the screen just opened with [uri]. */
    private fun pick(uri: Uri) {
        val activity = shadowOf(app.compose.activity)
        // The picker may not have started yet, so the test waits before it takes the request off
        // the queue.
        until { activity.peekNextStartedActivityForResult() != null }
        val started = activity.nextStartedActivityForResult
        activity.receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    @Test
    fun aLoginWithTwoCustomFieldsIsSavedAndListed() {
        click("新建条目")
        // 账号 matches more than one node here, so the last one is tapped.
        clickLast("账号")
        field("标题").performTextInput("Mail")
        field("用户名").performTextInput("bob")
        for (name in listOf("PIN", "Recovery")) {
            field("新字段名称").performTextInput(name)
            click("添加")
        }
        // Each added field brings its own 内容 box in the order it was added: index 0 belongs to PIN
        // and index 1 to Recovery.
        field("内容", 0).performTextInput("1234")
        field("内容", 1).performTextInput("codes")
        // An expiry five days ahead in year-month-day form, which the list then shows with a 天后到期
        // countdown.
        field("到期日（年-月-日，可留空）").performTextInput(java.time.LocalDate.now().plusDays(5).toString())
        click("保存")
        see("复制")
        back()
        see("bob")
        see("天后到期", substring = true)
        app.node("Mail").assertExists()
        val id = ok { VaultApi.list("mail", null, null, false) }.single().id
        // A field whose listed value is empty is read through reveal with the key "field:" plus
        // its name, so the protected PIN value is compared too.
        assertEquals(listOf("PIN" to "1234", "Recovery" to "codes"), ok { VaultApi.get(id) }.fields.map { it.name to (it.value.ifEmpty { ok { VaultApi.reveal(id, "field:" + it.name) } }) })
    }

    @Test
    fun searchFindsAnEntryAndAFilterHidesIt() {
        see("Diary")
        // The query hides Diary only after the list's debounce has run, which gone() waits
        // through.
        field("搜索").performTextInput("git")
        gone("Diary")
        app.node("GitHub").assertExists()
        field("搜索").performTextClearance()
        see("Diary")
        chip("笔记")
        gone("GitHub")
        app.node("Diary").assertExists()
    }

    @Test
    fun aCopiedPasswordIsClearedAfterTheVaultsDelay() {
        click("GitHub")
        see("复制")
        // The second 复制 on the detail copies the password, as the clipboard check confirms.
        app.compose.onAllNodesWithText("复制")[1].performClick()
        see("已复制，1 秒后自动清除")
        val clipboard = app.app.getSystemService(ClipboardManager::class.java)!!
        assertEquals("s3cret!", clipboard.primaryClip!!.getItemAt(0).text.toString())
        // Because until() advances the looper, the one-second clear can fire; a missing or empty
        // clip counts as cleared.
        until { clipboard.primaryClip?.getItemAt(0)?.text.isNullOrEmpty() }
    }

    @Test
    fun revealAndTotpShowTheVaultsValues() {
        // RFC 6238 appendix B, SHA-1: this secret at T = 59 s gives 287082 (six digits).
        System.setProperty("engine.now_s", "59")
        try {
            click("GitHub")
            see("287082", substring = true)
            // The password stays masked until 显示 is tapped.
            app.node("s3cret!").assertDoesNotExist()
            click("显示")
            see("s3cret!")
            click("显示")
            see("1234")
        } finally {
            // The property is cleared in finally, so a failed assertion does not leave the fixed
            // time for later tests.
            System.clearProperty("engine.now_s")
        }
    }

    @Test
    fun anEditKeepsAVersionThatRestoresTheOldTitle() {
        click("GitHub")
        click("查看")
        field("标题").performTextClearance()
        field("标题").performTextInput("GitLab")
        click("保存")
        see("GitLab")
        click("更多")
        click("历史版本")
        // Restoring puts the old title back and moves the edited version into history, as the
        // message confirms.
        click("恢复此版本")
        see("已恢复到旧版本，当前版本进入历史")
        // The vault is checked before the screen, so the restore is known to have reached storage.
        until { "GitHub" in live() }
        see("GitHub")
    }

    @Test
    fun theEditorsKindMenuMakesTheNoteALogin() {
        click("Diary")
        click("查看")
        click("类型：安全笔记")
        clickLast("账号")
        click("保存")
        // The stored kind proves the change; the wait lasts until the save has landed.
        until { ok { VaultApi.list("diary", null, null, false) }.single().kind == "login" }
    }

    @Test
    fun aDeletedEntryIsRestoredFromTheTrashAndEmptyingItRemovesTheRest() {
        for (title in listOf("GitHub", "Diary")) {
            click(title)
            click("更多")
            click("删除")
            // The first 删除 is in the menu, and the last one confirms the dialog.
            clickLast("删除")
            see("已移入回收站")
            gone(title)
        }
        chip("回收站")
        click("GitHub")
        click("更多")
        click("恢复")
        see("已恢复")
        // The restored entry leaves the trash view, so it disappears here.
        gone("GitHub")
        app.compose.onNodeWithContentDescription("更多").performClick()
        click("清空回收站")
        click("清空")
        // Only the note is still in the trash, so the message counts 1.
        see("已清空回收站（1 条）")
        assertEquals(listOf("GitHub"), live())
        // No trashed entries remain after emptying.
        assertTrue(ok { VaultApi.list("", null, null, true) }.isEmpty())
    }

    @Test
    fun groupsAreAddedAndDeletedAndAMovedEntryShowsUnderItsGroup() {
        fun groups() = ok { VaultApi.groups() }.map { it.name }
        click("新建条目")
        clickLast("账号")
        for (name in listOf("Temp", "Work")) {
            click("分组：无分组")
            click("新建分组…")
            field("名称").performTextInput(name)
            click("创建")
            // Waits for each group to exist in the vault before the next one is made.
            until { name in groups() }
        }
        // Both are top-level (the root is not listed): the editor's group menu deletes the first, empty one.
        click("分组：无分组")
        see("Work", substring = true)
        click("删除")
        // Waits until the deletion reaches the vault: Temp is gone and Work is kept.
        until { "Temp" !in groups() && "Work" in groups() }
        back()
        click("GitHub")
        click("分组：无分组")
        click("Work")
        see("分组：Work")
        back()
        click("全部分组")
        // The Work filter shows only its own entries, so the note, which was not moved,
        // disappears.
        click("Work")
        gone("Diary")
        app.node("GitHub").assertExists()
    }

    @Test
    fun anAttachmentIsAddedSavedWithTheSameBytesAndRemoved() {
        // Patterned bytes, so that the byte-for-byte comparison after saving catches any change.
        val bytes = ByteArray(3000) { (it * 7).toByte() }
        val source = File(app.app.cacheDir, "note.bin").apply { writeBytes(bytes) }
        val target = File(app.app.cacheDir, "saved.bin")
        click("GitHub")
        click("添加附件")
        pick(Uri.fromFile(source))
        // 3000 bytes shows as 2.9 KB: 3000 / 1024 ≈ 2.93, rounded to one decimal.
        see("2.9 KB", substring = true)
        click("保存")
        // Saving opens a second picker, which is answered with the target file.
        pick(Uri.fromFile(target))
        see("已保存附件", substring = true)
        assertArrayEquals(bytes, target.readBytes())
        click("移除")
        gone("2.9 KB", substring = true)
        assertTrue(ok { VaultApi.get(ok { VaultApi.list("git", null, null, false) }.single().id) }.attachments.isEmpty())
        // Over the app's 5 MiB cap: refused before it reaches the vault.
        val big = File(app.app.cacheDir, "big.bin").apply { writeBytes(ByteArray(5 * 1024 * 1024 + 1)) }
        click("添加附件")
        pick(Uri.fromFile(big))
        see("附件不能超过 5 MiB")
    }

    @Test
    fun theEditorRefusesAnEmptyTitleADuplicateFieldNameAndABadExpiry() {
        click("新建条目")
        clickLast("账号")
        field("用户名").performTextInput("alice")
        repeat(2) {
            field("新字段名称").performTextInput("PIN")
            click("添加")
        }
        // A day/month/year date rather than year-month-day, which the editor refuses.
        field("到期日（年-月-日，可留空）").performTextInput("31/01/2027")
        // One save attempt reports all three problems at once.
        click("保存")
        see("请填写标题")
        see("字段名“PIN”重复")
        see("到期日请按 年-月-日 填写", substring = true)
        // Only the two seeded entries exist, so nothing was saved.
        assertEquals(2, live().size)
    }

    @Test
    fun theGeneratorsValueLandsInThePasswordFieldWithItsStrength() {
        click("新建条目")
        clickLast("账号")
        field("标题").performTextInput("Mail")
        click("生成密码")
        click("使用")
        see("强度", substring = true)
        click("保存")
        until { "Mail" in live() }
        val id = ok { VaultApi.list("mail", null, null, false) }.single().id
        // With the generator left at its defaults, the saved password is 20 characters long.
        assertEquals(20, ok { VaultApi.reveal(id, "password") }.length)
    }
}
