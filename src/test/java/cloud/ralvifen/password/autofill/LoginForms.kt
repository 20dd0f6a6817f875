package cloud.ralvifen.password.autofill

import android.app.assist.AssistStructure
import android.content.ComponentName
import android.service.autofill.FillContext
import android.service.autofill.FillRequest
import android.service.autofill.FillResponse
import android.service.autofill.SaveRequest
import android.text.InputType
import android.view.ViewStructure
import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric

/**
 * What the system's autofill framework hands the service: the AssistStructure of a login form
 * (username and password field) in the app [pkg], or on the page [web] of that (browser) app, and
 * the fill and save requests around it.
 */
object LoginForms {
    val USER = AutofillId(11)
    val PASS = AutofillId(12)

    fun structure(pkg: String, web: String? = null, user: String? = null, pass: String? = null): AssistStructure {
        val structure = AssistStructure()
        structure.setActivityComponent(ComponentName(pkg, "$pkg.LoginActivity"))
        val root = AssistStructure.ViewNode()
        val builder = Class.forName("android.app.assist.AssistStructure\$ViewNodeBuilder").declaredConstructors
            .single { it.parameterCount == 3 }.apply { isAccessible = true }
            .newInstance(structure, root, false) as ViewStructure
        builder.setAutofillId(AutofillId(10))
        builder.setWebDomain(web)
        builder.setChildCount(2)
        field(builder.newChild(0), USER, "username", InputType.TYPE_CLASS_TEXT, user).setFocused(true)
        field(builder.newChild(1), PASS, "password", InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, pass)
        // A window around the root: WindowNode has no constructor to call outside a real window.
        val windowClass = AssistStructure.WindowNode::class.java
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        val window = unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, windowClass)
        windowClass.getDeclaredField("mRoot").apply { isAccessible = true }.set(window, root)
        @Suppress("UNCHECKED_CAST")
        (AssistStructure::class.java.getDeclaredField("mWindowNodes").apply { isAccessible = true }.get(structure) as ArrayList<Any>).add(window)
        return structure
    }

    private fun field(node: ViewStructure, id: AutofillId, hint: String, inputType: Int, value: String?) = node.apply {
        setAutofillId(id)
        setClassName("android.widget.EditText")
        setAutofillType(android.view.View.AUTOFILL_TYPE_TEXT)
        setAutofillHints(arrayOf(hint))
        setInputType(inputType)
        setEnabled(true)
        value?.let { setAutofillValue(AutofillValue.forText(it)) }
    }

    fun fillRequest(structure: AssistStructure) =
        FillRequest(1, listOf(FillContext(1, structure, USER)), emptyList(), null, 0, null, null)

    fun saveRequest(structure: AssistStructure) = SaveRequest(arrayListOf(FillContext(1, structure, PASS)), null, arrayListOf())

    fun service(): VaultAutofillService = Robolectric.setupService(VaultAutofillService::class.java)

    /** The service's answer to a fill request for [structure]. */
    fun fill(structure: AssistStructure): FillResponse? =
        runBlocking { VaultAutofillService.buildFillResponse(service(), fillRequest(structure)) }

    /** A dataset's values by field: the username and the password it fills. */
    fun FillResponse.filled(): List<Map<AutofillId, String?>> = datasets!!.map { d ->
        d.fieldIds!!.indices.associate { d.fieldIds!![it] to d.fieldValues!![it]?.textValue?.toString() }
    }
}
