/*
 * Checks how the core starts under Robolectric. A fresh data dir reaches Ready with no vault. A
 * stored wrapped key swapped for another key fails with KEY_INVALID. A data reset asked for during
 * a delayed start leaves an existing vault in place. Each test restarts the core through TestHost,
 * because the core outlives every test's app.
 */
package cloud.ralvifen.password

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import cloud.ralvifen.password.core.CoreHost
import cloud.ralvifen.password.core.CoreState
import cloud.ralvifen.password.core.VaultApi
import cloud.ralvifen.password.core.VaultCreds
import java.io.File
import keysource.DatabaseKeySupplier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class CoreStartTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun appStartsTheCoreAndANewDataDirHasNoVault() {
        assertTrue(app is MoonPasswordApp)
        assertEquals(CoreState.Ready, TestHost.restartCore(app))
        assertFalse(TestHost.ok { VaultApi.status() }.exists)
    }

    @Test
    fun aStoredKeyThatNoLongerOpensTheDataFailsWithKeyInvalid() {
        assertEquals(CoreState.Ready, TestHost.restartCore(app))
        // Another key takes the place of the stored one, as if the wrapped key were replaced.
        val wrapped = DatabaseKeySupplier(1).newKey("moonpassword_db_key_wrap_v1").second
        // Overwrites the file the core reads its database key from with a key made for nothing, so
        // the next start can't open the existing data.
        File(app.filesDir, "moonpassword/db_key.wrapped").writeBytes(wrapped)
        val state = TestHost.restartCore(app)
        assertEquals(CoreState.Failed("KEY_INVALID", "数据库密钥与已有数据库不匹配，无法解密本机数据", true), state)
    }

    @Test
    @Config(shadows = [LateCore::class])
    fun aResetAskedForWhileTheCoreStartsLeavesTheVaultAlone() {
        TestHost.newVault(app, VaultCreds("correct horse 1"))
        // Only the core's init waits, 300 ms, so resetData runs while the state is still Starting;
        // the test expects the vault to survive that.
        LateCore.delayMs = { step, _ -> if (step == "init") 300L else 0L }
        assertEquals(CoreState.Ready, TestHost.restartCore(app) { CoreHost.resetData(app) })
        assertTrue(TestHost.ok { VaultApi.status() }.exists)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun device() = TestHost.installDevice()
    }
}
