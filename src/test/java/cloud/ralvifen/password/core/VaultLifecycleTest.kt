/*
 * Tests unlocking: a vault opens only with the exact credentials it was made with, and repeated
 * failures are rate limited. Each test makes its own vault through TestHost and locks it before
 * trying credentials.
 */
package cloud.ralvifen.password.core

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import cloud.ralvifen.password.TestHost
import cloud.ralvifen.password.TestHost.failure
import cloud.ralvifen.password.TestHost.ok
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VaultLifecycleTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val master = VaultCreds("correct horse 1")

    @Test
    fun aCreatedVaultLocksAndUnlocksOnlyWithItsPassword() {
        TestHost.newVault(app, master)
        assertTrue(ok { VaultApi.lock() })
        assertEquals("VAULT_LOCKED", failure { VaultApi.list("", null, null, false) }.code)
        assertEquals("VAULT_WRONG_CREDENTIALS", failure { VaultApi.unlock(VaultCreds("wrong horse")) }.code)
        ok { VaultApi.unlock(master) }
        val status = ok { VaultApi.status() }
        // A fresh vault is open and empty, and its KDF reports 32 MiB of memory.
        assertEquals(listOf(true, true, 0, 32L), listOf(status.exists, status.unlocked, status.entries, status.kdf?.memoryMiB))
    }

    @Test
    fun aKeyFileVaultNeedsTheKeyFileToo() {
        val withKey = VaultCreds("correct horse 1", "key file bytes".toByteArray())
        TestHost.newVault(app, withKey)
        ok { VaultApi.lock() }
        // Even while locked, status tells that a key file is needed, and the password alone is
        // refused.
        assertEquals(true, ok { VaultApi.status() }.keyFile)
        assertEquals("VAULT_WRONG_CREDENTIALS", failure { VaultApi.unlock(master) }.code)
        ok { VaultApi.unlock(withKey) }
    }

    @Test
    fun repeatedWrongPasswordsLockUnlockingOut() {
        TestHost.newVault(app, master)
        ok { VaultApi.lock() }
        // Five wrong passwords in a row; the next attempt is refused with RATE_LIMITED even with
        // the right password, and the wait of 1 to 30 seconds shows in status too.
        repeat(5) { assertEquals("VAULT_WRONG_CREDENTIALS", failure { VaultApi.unlock(VaultCreds("wrong horse")) }.code) }
        val limited = failure { VaultApi.unlock(master) }
        assertEquals("RATE_LIMITED", limited.code)
        assertTrue(limited.retryAfterS in 1..30)
        assertTrue(ok { VaultApi.status() }.retryAfterS in 1..30)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun device() = TestHost.installDevice()
    }
}
