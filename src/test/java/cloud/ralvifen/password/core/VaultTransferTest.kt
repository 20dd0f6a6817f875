/*
 * Tests moving data in and out of a vault through VaultApi: CSV and JSON imports, export to a file
 * with its own password and back, and backups with verify, preview and restore. Each test starts
 * from a new vault, and test files are written into the app's cache directory.
 */
package cloud.ralvifen.password.core

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.vault.EntryDraft
import cloud.ralvifen.password.TestHost
import cloud.ralvifen.password.TestHost.ok
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VaultTransferTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val master = VaultCreds("correct horse 1")

    @Before
    fun vault() = TestHost.newVault(app, master)

    private fun file(name: String, text: String = "") = File(app.cacheDir, name).apply { writeText(text) }.path

    private fun add(title: String) = ok { VaultApi.add(EntryDraft(kind = "login", title = title, password = "pw", groupId = "")) }

    @Test
    fun csvAndBitwardenImportsCountAddedAndSkipped() {
        // Header, two rows with data and one empty row: two entries added, one skipped.
        val csv = file("in.csv", "name,url,username,password,note\nGitHub,https://github.com,alice,pw,\n,,,,\nBank,,bob,pw,x\n")
        assertEquals(CsvImportResult(2, 1), ok { VaultApi.importCsv(csv) })
        val json = file(
            "in.json",
            """{"encrypted":false,"folders":[],"items":[
              {"type":1,"name":"Mail","login":{"username":"a","password":"p","uris":[{"uri":"https://mail.example"}],"fido2Credentials":[{}]}},
              {"type":2,"name":"Note","notes":"text"},{"type":1,"name":"","login":{}}]}""",
        )
        // The JSON holds a login, a note and a login with no name or data; the status total of 4
        // adds the two CSV entries to two from this file.
        assertEquals(BitwardenImportResult(2, 1, 1), ok { VaultApi.importBitwardenJson(json) })
        assertEquals(4, ok { VaultApi.status() }.entries)
    }

    @Test
    fun anExportedVaultFileImportsBack() {
        val id = add("GitHub")
        val path = file("export.kdbx")
        // The export file is protected by its own password, apart from the master password that
        // opens the vault.
        ok { VaultApi.exportFile(path, master, VaultCreds("export pass"), null) }
        ok { VaultApi.delete(id) }
        // Two deletes, to the recycle bin and then for good, so the entry is not present when the
        // import runs.
        ok { VaultApi.delete(id) }
        assertEquals(1, ok { VaultApi.importFile(path, VaultCreds("export pass")) }.entriesAdded)
        // The imported entry keeps its id, so reveal by the old id works.
        assertEquals("pw", ok { VaultApi.reveal(id, "password") })
    }

    @Test
    fun aBackupVerifiesPreviewsAndRestores() {
        add("GitHub")
        val backup = ok { VaultApi.backupNow() }
        assertEquals(backup, ok { VaultApi.backupList() }.first())
        assertEquals(1, ok { VaultApi.backupVerify(backup.name, master) }.entries)
        add("Bank")
        val preview = ok { VaultApi.restorePreview(backup.name, master) }
        // After adding Bank, the preview shows it only in the current vault and one entry the same
        // in both.
        assertEquals(listOf("Bank", 1), listOf(preview.onlyInCurrent.single().title, preview.same))
        // Replace drops Bank, which the backup lacks, leaving the one entry the backup held.
        assertEquals(1, ok { VaultApi.restore(backup.name, "replace", emptyList(), master) }.entriesRemoved)
        assertEquals(1, ok { VaultApi.status() }.entries)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun device() = TestHost.installDevice()
    }
}
