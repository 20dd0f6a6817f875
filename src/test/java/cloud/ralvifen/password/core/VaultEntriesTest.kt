/*
 * Covers vault entries through VaultApi: editing history, search, the recycle bin, groups and TOTP
 * codes, plus a view-model race on the detail view. A new vault with the same master password is
 * made before every test, so each one starts with no entries. The device is installed once per
 * class.
 */
package cloud.ralvifen.password.core

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.vault.EntryDraft
import app.vault.ui.VaultViewModel
import cloud.ralvifen.password.LateCore
import cloud.ralvifen.password.TestHost
import cloud.ralvifen.password.TestHost.failure
import cloud.ralvifen.password.TestHost.ok
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class VaultEntriesTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun vault() = TestHost.newVault(app, VaultCreds("correct horse 1"))

    /**
     * Login drafts with a fixed username; group and TOTP default to empty, which the tests use for
     * no group and no OTP.
     */
    private fun draft(title: String, password: String, groupId: String = "", totp: String = "") =
        EntryDraft(kind = "login", title = title, username = "alice", password = password, totp = totp, groupId = groupId)

    /**
     * Titles of entries outside the recycle bin that match query, in the order the list returns
     * them.
     */
    private fun live(query: String = "") = ok { VaultApi.list(query, null, null, false) }.map { it.title }

    @Test
    @Config(shadows = [LateCore::class])
    fun theEntryOpenedLastKeepsTheDetailWhenTheOneBeforeComesBackLater() {
        val first = ok { VaultApi.add(draft("GitHub", "pw")) }
        val second = ok { VaultApi.add(draft("Bank", "pw")) }
        // Only the vault.get for the first entry is held back by 500 ms, so its answer arrives
        // after the second entry's.
        LateCore.delayMs = { method, params -> if (method == "vault.get" && first in params) 500L else 0L }
        val vm = VaultViewModel(app)
        vm.selectEntry(first)
        vm.selectEntry(second)
        // Fifty rounds of a 20 ms sleep plus main-looper idling add up to about a second, well
        // past the 500 ms delay, so the late answer has landed before the check.
        repeat(50) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(second, vm.detailLive.value?.id)
        // Cancels the view model's coroutines, as nothing else clears this view model.
        vm.viewModelScope.cancel()
    }

    @Test
    fun anUpdateKeepsTheOldVersionInHistory() {
        val id = ok { VaultApi.add(draft("GitHub", "first")) }
        ok { VaultApi.update(id, draft("GitHub", "second")) }
        // One update leaves one older version, and restoring index 0 brings back the first
        // password.
        assertEquals(1, ok { VaultApi.get(id) }.historyCount)
        assertEquals("second", ok { VaultApi.reveal(id, "password") })
        ok { VaultApi.historyRestore(id, 0) }
        assertEquals("first", ok { VaultApi.reveal(id, "password") })
    }

    @Test
    fun listFindsByQueryAndDeleteGoesThroughTheRecycleBin() {
        val id = ok { VaultApi.add(draft("GitHub", "pw")) }
        ok { VaultApi.add(draft("Bank", "pw")) }
        assertEquals(listOf("GitHub"), live("git"))
        // A first delete moves the entry to the recycle bin and returns false; deleting an entry
        // already there removes it for good and returns true.
        assertFalse(ok { VaultApi.delete(id) })
        assertEquals(listOf("Bank"), live())
        assertTrue(ok { VaultApi.list("", null, null, true) }.single().inTrash)
        ok { VaultApi.restoreEntry(id) }
        assertEquals(listOf("GitHub", "Bank"), live())
        ok { VaultApi.delete(id) }
        assertTrue(ok { VaultApi.delete(id) })
        ok { VaultApi.delete(ok { VaultApi.list("bank", null, null, false) }.single().id) }
        // Only Bank is left in the bin, so emptying it removes one entry and the vault ends up
        // empty.
        assertEquals(1, ok { VaultApi.emptyTrash() })
        assertEquals(0, ok { VaultApi.status() }.entries)
    }

    @Test
    fun aGroupIsDeletedOnlyWhenEmpty() {
        val group = ok { VaultApi.groupAdd("", "Work") }
        val id = ok { VaultApi.add(draft("Server", "pw", group)) }
        assertEquals("VAULT_NOT_EMPTY", failure { VaultApi.groupDelete(group) }.code)
        // Moving to the empty group id takes the entry out of the group, after which the group can
        // be deleted.
        ok { VaultApi.move(id, "") }
        ok { VaultApi.groupDelete(group) }
        assertTrue(ok { VaultApi.groups() }.isEmpty())
    }

    @Test
    fun totpFollowsRfc6238() {
        // RFC 6238 appendix B, SHA-1: the secret "12345678901234567890" at T = 59 s gives 94287082.
        val id = ok { VaultApi.add(draft("OTP", "", totp = "otpauth://totp/x?secret=GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ&digits=8")) }
        // The test sets the engine's current time through this property, and finally clears it so
        // other tests use the real clock.
        System.setProperty("engine.now_s", "59")
        try {
            assertEquals(TotpCode("94287082", 1), ok { VaultApi.totp(id) })
        } finally {
            System.clearProperty("engine.now_s")
        }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun device() = TestHost.installDevice()
    }
}
