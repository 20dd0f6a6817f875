package cloud.ralvifen.password.ui

import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import androidx.lifecycle.ViewModelProvider
import app.vault2.AppLifecycleTracker
import cloud.ralvifen.password.MainActivity
import cloud.ralvifen.password.MoonPasswordApp
import cloud.ralvifen.password.TestHost
import kotlinx.coroutines.cancel
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.util.ReflectionHelpers

/**
 * The app as a test sees it: the device's keystore, a fresh core for this test's app (started
 * before MainActivity launches, as MoonPasswordApp would), then MainActivity under the Compose
 * test rule.
 */
class AppRule(private val beforeLaunch: (Application) -> Unit = {}) : TestRule {
    val app: Application get() = ApplicationProvider.getApplicationContext()
    val compose: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity> = createAndroidComposeRule()

    private val core = object : ExternalResource() {
        override fun before() {
            TestHost.installDevice()
            // The lifecycle tracker lives as long as the process: no session of an earlier test
            // carries over into this one.
            AppLifecycleTracker.unlocked.value = false
            // The view-model factory keeps the process's first Application; each test has its own.
            ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory::class.java, "_instance", null)
            TestHost.restartCore(app)
            beforeLaunch(app)
        }

        override fun after() {
            // The app outlives its test in this process: its scope (core event collectors, the
            // background lock that the activity's stop set off) ends with the test, as with its process.
            (app as MoonPasswordApp).scope.cancel()
        }
    }

    override fun apply(base: Statement, description: Description): Statement =
        RuleChain.outerRule(core).around(compose).apply(base, description)

    /** Waits until [text] shows (the core answers on other threads), then returns its node. */
    fun waitForText(text: String, substring: Boolean = false, timeoutMs: Long = 15_000): SemanticsNodeInteraction {
        compose.waitUntil(timeoutMs) { compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }
        return compose.onAllNodesWithText(text, substring)[0]
    }

    fun node(text: String): SemanticsNodeInteraction = compose.onNodeWithText(text)
}

/** A click through the node's own action: on Robolectric's small screen (320x470 dp) a node may be clipped or lie under a snackbar. */
fun SemanticsNodeInteraction.press() = performSemanticsAction(SemanticsActions.OnClick)
