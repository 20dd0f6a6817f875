package cloud.ralvifen.password

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import cloud.ralvifen.password.core.CoreHost
import kotlin.system.exitProcess
import kotlinx.coroutines.runBlocking
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start: Robolectric, the app's host here, creates MoonPasswordApp and launches MainActivity
 * from the manifest as Android would, with the core replacement from stubs/. Prints what the screen
 * shows and saves a PNG (-Dstart.png, default target/start.png). Run by tools/start.sh; it is a
 * program, not a test (Surefire's default includes skip it).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AppStart {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        runBlocking { CoreHost.awaitReady(20_000) }
        rule.waitForIdle()
        println("=== core: ${CoreHost.state.value}")
        println("=== ${rule.activity.javaClass.name} shows:")
        println(rule.onRoot().printToString(maxDepth = Int.MAX_VALUE))
        val png = System.getProperty("start.png", "target/start.png")
        val bitmap = Screenshots.capture(rule.activity)
        println("=== screenshot ${bitmap.width}x${bitmap.height}: ${Screenshots.save(bitmap, png)}")
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun device() = TestHost.installDevice()

        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(AppStart::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
