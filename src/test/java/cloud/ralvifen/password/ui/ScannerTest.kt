/*
 * Tests how the OTP import page uses the QR scanner, starting from a vault that
 * BackupTransferTest.openVault opens. scan() goes to the import page and captures the intent that
 * the tap starts for a result. scanned() hands a made-up scanner result back through Robolectric's
 * shadow activity. The tests check the started activity's window flags and how the page counts
 * accepted and refused scans.
 */
package cloud.ralvifen.password.ui

import android.app.Activity
import android.content.Intent
import android.view.WindowManager
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import cloud.ralvifen.password.PortraitCaptureActivity
import com.google.zxing.client.android.Intents
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The QR scanner as the OTP import page launches it and reads its result. */
@RunWith(RobolectricTestRunner::class)
class ScannerTest {
    @get:Rule
    val app = AppRule { a -> BackupTransferTest.openVault(a) }

    /** Opens the OTP import page and taps its scan button; returns the intent it started. */
    private fun scan(): Intent {
        // The overflow menu is used only when a 更多 button is present; otherwise the scan button is
        // expected on the current screen already.
        if (app.compose.onAllNodes(hasContentDescription("更多")).fetchSemanticsNodes().isNotEmpty()) {
            app.compose.onNode(hasContentDescription("更多")).performClick()
            app.node("导入 2FA").performClick()
        }
        app.waitForText("打开相机").performScrollTo().performClick()
        app.compose.waitForIdle()
        // Taking the next started-for-result activity removes it from the shadow's queue, so each
        // scan() must come from exactly one tap.
        return shadowOf(app.compose.activity).nextStartedActivityForResult.intent
    }

    /** Hands back what the scanner would return for a QR code holding [text]. */
    private fun scanned(asked: Intent, text: String) {
        val result = Intent().putExtra(Intents.Scan.RESULT, text).putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE")
        shadowOf(app.compose.activity).receiveResult(asked, Activity.RESULT_OK, result)
        app.compose.waitForIdle()
    }

    @Test
    fun theScannerStartsWithItsWindowSecure() {
        app.waitForText("没有条目")
        val asked = scan()
        assertEquals(PortraitCaptureActivity::class.java.name, asked.component?.className)
        val scanner = Robolectric.buildActivity(PortraitCaptureActivity::class.java, asked).create().get()
        // Only create() has run, so the secure flag has to be set while the activity is created.
        assertNotEquals(0, scanner.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE)
    }

    @Test
    fun aScannedOtpauthLinkJoinsTheImportAndOtherTextIsRefused() {
        app.waitForText("没有条目")
        scanned(scan(), "otpauth://totp/Example:alice?secret=JBFHX9CSUMMI2IFV&issuer=Example")
        app.waitForText("已扫描 1 个")
        scanned(scan(), "https://example.com")
        app.waitForText("这不是两步验证二维码")
        // The count is still 1, so the refused text did not join the import.
        app.node("已扫描 1 个")
    }
}
