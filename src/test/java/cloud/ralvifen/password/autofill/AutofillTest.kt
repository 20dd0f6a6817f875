/*
 * Drives the app's autofill service and its activities under Robolectric. AutofillTest makes a
 * fresh vault with one app login before each test. It sends fill and save requests built by
 * LoginForms, then checks the datasets, authentication intents and vault contents that come back.
 * The unlock and save activities are launched from the intents the service hands out and operated
 * through Compose. AutofillCardTest opens settings and checks the autofill card's buttons, its
 * requireAuth switch and its rereading of the service state. Both tests turn requireAuth back off
 * after each test.
 */
package cloud.ralvifen.password.autofill

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.CancellationSignal
import android.os.Looper
import android.provider.Settings
import com.android.internal.os.IResultReceiver
import java.lang.reflect.Proxy
import android.service.autofill.Dataset
import android.service.autofill.FillCallback
import android.service.autofill.IFillCallback
import android.service.autofill.FillResponse
import android.view.autofill.AutofillManager
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.autofill.AutofillResponses
import app.vault.EntryDraft
import app.vault2.AutofillSettings
import cloud.ralvifen.password.LateCore
import cloud.ralvifen.password.TestHost
import cloud.ralvifen.password.ui.press
import cloud.ralvifen.password.ui.AppRule
import cloud.ralvifen.password.TestHost.ok
import cloud.ralvifen.password.autofill.LoginForms.PASS
import cloud.ralvifen.password.autofill.LoginForms.USER
import cloud.ralvifen.password.autofill.LoginForms.filled
import cloud.ralvifen.password.core.VaultApi
import cloud.ralvifen.password.core.VaultCreds
import java.util.Optional
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboIntentSender

@RunWith(RobolectricTestRunner::class)
class AutofillTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun vault() {
        TestHost.installDevice()
        TestHost.newVault(app, VaultCreds("master pw 1"))
        ok { VaultApi.add(EntryDraft(kind = "login", title = "Shop", username = "alice", password = "s3cret", url = "androidapp://com.example.shop", groupId = "")) }
    }

    /**
     * Turns requireAuth off after every test, so a test that switched it on can't change the fill
     * responses of the next.
     */
    @After
    fun settings() = AutofillSettings.get(app).setRequireAuth(false)

    /** Waits until [text] shows (the looper runs the activity's work meanwhile). */
    private fun waitFor(text: String) = compose.waitUntil(15_000) {
        // Robolectric's main looper is paused, so each poll drains it first; otherwise the work
        // that shows the text would never run.
        shadowOf(Looper.getMainLooper()).idle()
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    /** Waits until the activity finishes; its result must be OK. */
    private fun finished(scenario: ActivityScenario<*>): Intent? {
        var finishing = false
        // isFinishing turns true as soon as the activity calls finish, before it is destroyed, and
        // the scenario's result is readable from then on.
        compose.waitUntil(15_000) { scenario.onActivity { finishing = it.isFinishing }; finishing }
        assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        return scenario.result.resultData
    }

    /**
     * The expected values for the login added in vault(), keyed by LoginForms' USER and PASS
     * fields.
     */
    private val alice = mapOf(USER to "alice", PASS to "s3cret")

    @Test
    fun aFillRequestOfASavedAppGetsItsUsernameAndPassword() {
        val response = LoginForms.fill(LoginForms.structure("com.example.shop"))!!
        assertEquals(listOf(alice), response.filled())
    }

    @Test
    fun aWebFormMatchesByDomainOnly() {
        ok { VaultApi.add(EntryDraft(kind = "login", title = "Example", username = "bob", password = "pw-web", url = "https://example.com", groupId = "")) }
        // The page is on a subdomain of the entry's host and still matches; the app login from
        // vault() is not offered for this browser form, so there is one dataset.
        val response = LoginForms.fill(LoginForms.structure("com.android.chrome", web = "https://login.example.com"))!!
        assertEquals(listOf(mapOf(USER to "bob", PASS to "pw-web")), response.filled())
    }

    /** A fill that takes longer than four seconds (the core answers late) is still answered: with no data. */
    @Test
    @Config(shadows = [LateCore::class])
    fun aFillPastItsFourSecondsIsAnsweredWithNoData() {
        // Only vault.status is delayed, by 5 s, which is past the four seconds in the test's name.
        LateCore.delayMs = { method, _ -> if (method == "vault.status") 5_000L else 0L }
        // A null response is a valid onSuccess and the queue can't hold null, so Optional wraps
        // it; a poll that times out gives null and fails the assert.
        val answers = LinkedBlockingQueue<Optional<FillResponse>>()
        val binder = Proxy.newProxyInstance(IFillCallback::class.java.classLoader, arrayOf(IFillCallback::class.java)) { _, method, args ->
            if (method.name == "onSuccess") answers.add(Optional.ofNullable(args[0] as FillResponse?))
            null
        }
        // FillCallback has no public constructor, so reflection builds one around the proxy
        // binder.
        val callback = FillCallback::class.java.getDeclaredConstructor(IFillCallback::class.java, Int::class.java)
            .apply { isAccessible = true }.newInstance(binder, 1)
        LoginForms.service().onFillRequest(LoginForms.fillRequest(LoginForms.structure("com.example.shop")), CancellationSignal(), callback)
        // An empty Optional means onSuccess did arrive, with a null response; 15 s leaves room
        // past the 5 s delay.
        assertEquals(Optional.empty<FillResponse>(), answers.poll(15, TimeUnit.SECONDS))
    }

    /** Starts the activity of [sender] as the framework would (with the form), types the master password; its result. */
    private fun authenticate(sender: android.content.IntentSender, structure: android.app.assist.AssistStructure): Any? {
        // The sender is Robolectric's fake; its saved intent is what the framework would start,
        // with the assist structure added as the framework adds it.
        val intent = Intent(shadowOf((sender as RoboIntentSender).pendingIntent).savedIntent).putExtra(AutofillManager.EXTRA_ASSIST_STRUCTURE, structure)
        val scenario = ActivityScenario.launchActivityForResult<AutofillAuthActivity>(intent)
        waitFor("解锁以自动填充")
        // onNode fails if more than one node matches, so the password field must be the only text
        // input shown.
        compose.onNode(hasSetTextAction()).performTextInput("master pw 1")
        compose.onNodeWithText("确定").performClick()
        @Suppress("DEPRECATION")
        return finished(scenario)!!.getParcelableExtra(AutofillManager.EXTRA_AUTHENTICATION_RESULT)
    }

    @Test
    fun aLockedVaultAnswersWithTheUnlockActivityWhichReturnsTheDatasets() {
        ok { VaultApi.lock() }
        val structure = LoginForms.structure("com.example.shop")
        val response = LoginForms.fill(structure)!!
        assertEquals(null, response.datasets)
        // Both field ids are tied to the authentication, so focusing either one starts the unlock.
        assertArrayEquals(arrayOf(USER, PASS), response.authenticationIds)
        // The unlock's result is a whole FillResponse with the same datasets an unlocked vault
        // gives directly.
        val unlocked = authenticate(response.authentication!!, structure) as FillResponse
        assertEquals(listOf(alice), unlocked.filled())
    }

    @Test
    fun requireAuthAsksForTheMasterPasswordWhileUnlocked() {
        AutofillSettings.get(app).setRequireAuth(true)
        val structure = LoginForms.structure("com.example.shop")
        val dataset = LoginForms.fill(structure)!!.datasets!!.single()
        // With requireAuth on, even an unlocked vault sends datasets with no values, each carrying
        // its own authentication.
        assertEquals(listOf(null, null), dataset.fieldValues)
        // Here the result is a single Dataset, not a FillResponse.
        val filled = authenticate(dataset.authentication!!, structure) as Dataset
        assertEquals(listOf("alice", "s3cret"), filled.fieldValues!!.map { it.textValue.toString() })
    }

    /** The service's save of the typed login, then the save activity it starts; [choice] is clicked there. */
    private fun save(user: String, password: String, choice: String) {
        val service = LoginForms.service()
        // The save starts its activity from the service; Robolectric's shadow records that intent
        // instead of launching it.
        AutofillResponses.save(service, LoginForms.saveRequest(LoginForms.structure("com.example.mail", user = user, pass = password)))
        val scenario = ActivityScenario.launchActivityForResult<AutofillSaveActivity>(shadowOf(service).nextStartedActivity)
        waitFor(choice)
        compose.onNodeWithText(choice).press()
        finished(scenario)
    }

    @Test
    fun aSaveRequestAddsTheLoginAndASecondOneUpdatesItsPassword() {
        save("carol", "first-pw", "Save")
        // single fails if the save added the login twice.
        val id = ok { VaultApi.list("", null, null, false) }.single { it.username == "carol" }.id
        assertEquals("first-pw", ok { VaultApi.reveal(id, "password") })
        // A second save for the same username and package offers Update, which changes that
        // entry's password in place.
        save("carol", "second-pw", "Update")
        assertEquals("second-pw", ok { VaultApi.reveal(id, "password") })
        // The login from vault() plus the saved one: the update added no entry.
        assertEquals(2, ok { VaultApi.list("", null, null, false) }.size)
    }
}

@RunWith(RobolectricTestRunner::class)
class AutofillCardTest {
    @get:Rule
    val app = AppRule { shadowOf(it.getSystemService(AutofillManager::class.java)).setAutofillSupported(true) }

    @After
    fun settings() = AutofillSettings.get(app.app).setRequireAuth(false)

    private fun clickAndGetStarted(text: String): Intent {
        // The card may lie below the visible part of the settings list, so it is scrolled to
        // first; the click's intent is read back from the activity's shadow.
        app.node(text).performScrollTo().performClick()
        return shadowOf(app.compose.activity).nextStartedActivity
    }

    @Test
    fun theCardEnablesOrManagesTheServiceAndSetsRequireAuth() {
        app.waitForText("创建密码库")
        app.node("设置").performClick()
        app.waitForText("未启用：请在系统设置中把 MoonPassword 选为自动填充服务。").performScrollTo()
        val enable = clickAndGetStarted("启用")
        // Enable asks the system to choose this package as the autofill service, through a
        // package: data URI.
        assertEquals(Settings.ACTION_REQUEST_SET_AUTOFILL_SERVICE to "package:cloud.ralvifen.password", enable.action to enable.dataString)
        // The switch is found as the toggleable sibling of the requireAuth label.
        app.compose.onNode(isToggleable() and hasAnySibling(hasText("填充前验证主密码"))).performScrollTo().performClick()
        assertEquals(true, AutofillSettings.get(app.app).requireAuth.value)
        // The system reports this app as the autofill service: the card reads it again on resume.
        val iface = Class.forName("android.view.autofill.IAutoFillManager")
        // isServiceEnabled answers 1 through the IResultReceiver given as its third argument.
        val service = Proxy.newProxyInstance(iface.classLoader, arrayOf(iface)) { _, method, args ->
            if (method.name == "isServiceEnabled") (args[2] as IResultReceiver).send(1, null)
            // A proxy method with a primitive boolean return can't return null, so it answers
            // false; every other method answers null.
            if (method.returnType == java.lang.Boolean.TYPE) false else null
        }
        // Replacing the manager's private mService makes the card's next check reach the proxy.
        AutofillManager::class.java.getDeclaredField("mService").apply { isAccessible = true }
            .set(app.compose.activity.getSystemService(AutofillManager::class.java), service)
        app.compose.activityRule.scenario.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
        app.waitForText("已启用：MoonPassword 是当前的自动填充服务。")
        // Once the service is enabled, the card's button opens the general settings screen instead
        // of the service request.
        assertEquals(Settings.ACTION_SETTINGS, clickAndGetStarted("管理").action)
    }
}
