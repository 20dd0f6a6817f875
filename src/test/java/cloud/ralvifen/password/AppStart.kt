package cloud.ralvifen.password

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.CancellationSignal
import android.service.autofill.FillCallback
import android.service.autofill.FillResponse
import android.service.autofill.IFillCallback
import android.view.WindowManagerGlobal
import android.view.autofill.AutofillManager
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.printToString
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.vault.EntryDraft
import cloud.ralvifen.password.autofill.AutofillAuthActivity
import cloud.ralvifen.password.autofill.AutofillSettingsActivity
import cloud.ralvifen.password.autofill.LoginForms
import cloud.ralvifen.password.autofill.LoginForms.filled
import cloud.ralvifen.password.core.CoreHost
import cloud.ralvifen.password.core.VaultApi
import cloud.ralvifen.password.core.VaultCreds
import java.lang.reflect.Proxy
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlin.system.exitProcess
import kotlinx.coroutines.runBlocking
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboIntentSender

/**
 * The start: Robolectric, the app's host here, creates MoonPasswordApp and launches MainActivity
 * from the manifest as Android would, with the core replacement from stubs/. Prints what the screen
 * shows and saves a PNG (-Dstart.png, default target/start.png). Run by tools/start.sh; it is a
 * program, not a test (Surefire's default includes skip it).
 *
 * -Dstart.entry starts another entry point the same way (README, "Start"); the autofill entries
 * first make a sample vault (master password "start") with a login for the app com.example.shop.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AppStart {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Test
    fun start() {
        runBlocking { CoreHost.awaitReady(20_000) }
        val entry = System.getProperty("start.entry", "main")
        if (entry.startsWith("autofill-")) sampleVault()
        // Robolectric never draws a window, and a Compose dialog wider than 320 dp keeps a layout
        // pending that only a draw would clear: the autofill dialogs show on a narrower screen.
        if (entry == "autofill-auth" || entry == "autofill-save") RuntimeEnvironment.setQualifiers("w320dp-h891dp-xhdpi")
        val form = LoginForms.structure("com.example.shop", user = "alice", pass = "changed-pw")
        val intent = when (entry) {
            "main" -> Intent(app, MainActivity::class.java)
            "autofill-settings" -> Intent(app, AutofillSettingsActivity::class.java)
            "autofill-fill" -> return println("=== fill response: " + describe(fill(form)))
            "autofill-auth" -> {
                TestHost.ok { VaultApi.lock() }
                val response = fill(form)
                println("=== fill response: " + describe(response))
                Intent(shadowOf((response!!.authentication as RoboIntentSender).pendingIntent).savedIntent)
                    .putExtra(AutofillManager.EXTRA_ASSIST_STRUCTURE, form)
            }
            "autofill-open-vault" -> Intent(app, AutofillAuthActivity::class.java)
                .putExtra("cloud.ralvifen.password.autofill.MODE", "open_vault")
            "autofill-save" -> LoginForms.service().let { service ->
                service.onSaveRequest(LoginForms.saveRequest(form), saveCallback())
                rule.waitUntil(10_000) { shadowOf(service).peekNextStartedActivity() != null }
                shadowOf(service).nextStartedActivity
            }
            "scanner" -> Intent(app, PortraitCaptureActivity::class.java)
            else -> error("unknown entry $entry")
        }
        val activity = launch(intent)
        rule.waitForIdle()
        println("=== core: ${CoreHost.state.value}")
        println("=== ${activity.javaClass.name} shows:")
        println(runCatching { rule.onAllNodes(isRoot()).printToString(Int.MAX_VALUE) }.getOrElse { "(no Compose content: $it)" })
        val png = System.getProperty("start.png", "target/start.png")
        // A dialog (the autofill activities) is a window of its own, drawn above the activity's.
        val top = WindowManagerGlobal.getInstance().windowViews.last()
        val bitmap = if (top === activity.window.decorView) Screenshots.capture(activity)
        else Bitmap.createBitmap(top.width, top.height, Bitmap.Config.ARGB_8888).also { top.draw(Canvas(it)) }
        println("=== screenshot ${bitmap.width}x${bitmap.height}: ${Screenshots.save(bitmap, png)}")
    }

    private fun launch(intent: Intent): Activity {
        val scenario = ActivityScenario.launchActivityForResult<Activity>(intent)
        // An activity that hands over at once (open-vault) is followed to the one it starts.
        if (scenario.state == Lifecycle.State.DESTROYED) shadowOf(app).nextStartedActivity.let {
            println("=== ${intent.component?.className} finished (result ${scenario.result.resultCode}), started $it ${it.extras}")
            return launch(it)
        }
        var activity: Activity? = null
        scenario.onActivity { activity = it }
        return activity!!
    }

    private fun sampleVault() {
        TestHost.newVault(app, VaultCreds("start"))
        TestHost.ok { VaultApi.add(EntryDraft(kind = "login", title = "Shop", username = "alice", password = "s3cret", url = "androidapp://com.example.shop", groupId = "")) }
    }

    /** The service's onFillRequest, its callback answered as the system would see it. */
    private fun fill(form: android.app.assist.AssistStructure): FillResponse? {
        val answer = CompletableFuture<FillResponse?>()
        val callback = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IFillCallback::class.java)) { _, method, args ->
            if (method.name == "onSuccess") answer.complete(args[0] as FillResponse?)
            null
        } as IFillCallback
        LoginForms.service().onFillRequest(LoginForms.fillRequest(form), CancellationSignal(), FillCallback(callback, 1))
        return answer.get(10, TimeUnit.SECONDS)
    }

    private fun saveCallback() = android.service.autofill.SaveCallback::class.java.declaredConstructors
        .single { it.parameterCount == 1 }.apply { isAccessible = true }
        .newInstance(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Class.forName("android.service.autofill.ISaveCallback"))) { _, _, _ -> null })
        as android.service.autofill.SaveCallback

    private fun describe(r: FillResponse?) = if (r == null) "null" else
        "datasets ${r.datasets?.let { r.filled() }}, authentication ${r.authenticationIds?.toList()}, save info ${r.saveInfo != null}"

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
