@file:JvmName("AppUtilsKt")
@file:JvmMultifileClass

package app.messages

import android.app.assist.AssistStructure
import android.os.Build
import android.text.InputType
import android.view.View
import android.view.autofill.AutofillId
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import app.vault.ui.VaultViewModel
import cloud.ralvifen.password.core.TotpCode
import cloud.ralvifen.password.core.VaultGroup
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import app.autofill.credentials.Classification
import app.autofill.credentials.ClassifiedNode
import app.autofill.credentials.FieldClassifier
import app.autofill.credentials.FieldKeywords
import app.autofill.credentials.FieldHintSource
import app.autofill.credentials.FieldRole
import app.autofill.credentials.FormCluster
import app.autofill.credentials.NodeInfo
import structure.FieldNode
import structure.AutofillFields

/**
 * Reads the view nodes of this structure, depth first. Each node that has an AutofillId becomes a
 * NodeInfo whose ref is its index; the web domain and scheme come from the nearest node that has
 * them. The focused node is the one with [explicitFocusedId] when given, else the enabled node
 * that holds the focus. [includeEmpty] also keeps the nodes that take no autofill value (labels,
 * containers).
 */
fun AssistStructure.buildAutofillFields(explicitFocusedId: AutofillId?, includeEmpty: Boolean): AutofillFields {
    val packageName = activityComponent?.packageName
    val nodes = ArrayList<FieldNode>()
    val ids = ArrayList<AutofillId>()
    var forms = 0

    fun visit(view: AssistStructure.ViewNode, domain: String?, scheme: String?, form: Int) {
        val webDomain = view.webDomain ?: domain
        val webScheme = (if (Build.VERSION.SDK_INT >= 28) view.webScheme else null) ?: scheme
        val html = view.htmlInfo
        val id = view.autofillId
        if (id != null && (includeEmpty || view.autofillType != View.AUTOFILL_TYPE_NONE)) {
            // Autofill hints are kept under their own name with the value "hint"; HTML attributes
            // under "html:" and their name.
            val attributes = HashMap<String, String>()
            view.autofillHints?.forEach { attributes[it.lowercase()] = "hint" }
            html?.attributes?.forEach { attributes["html:" + it.first.lowercase()] = it.second.orEmpty() }
            val info = NodeInfo(
                ref = nodes.size,
                packageName = packageName,
                webDomain = webDomain,
                webScheme = webScheme,
                children = emptyList(),
                id = view.idEntry,
                htmlName = attributes["html:name"] ?: attributes["html:id"],
                hint = view.hint,
                inputType = view.inputType,
                autofillValue = view.autofillValue?.takeIf { it.isText }?.textValue?.toString(),
                autofillHints = attributes,
                editable = view.autofillType == View.AUTOFILL_TYPE_TEXT && view.isEnabled,
                password = isPasswordInput(view.inputType) || attributes["html:type"].equals("password", true),
                text = view.text?.toString(),
            )
            val focused = if (explicitFocusedId != null) id == explicitFocusedId else view.isFocused
            nodes.add(FieldNode(info, focused && view.isEnabled, form))
            ids.add(id)
        }
        val childForm = if (html?.tag.equals("form", true)) forms++ else form
        for (i in 0 until view.childCount) visit(view.getChildAt(i), webDomain, webScheme, childForm)
    }

    for (i in 0 until windowNodeCount) visit(getWindowNodeAt(i).rootViewNode, null, null, -1)
    return AutofillFields(nodes, ids)
}

/** [buildAutofillFields] for callers that pass the structure as the first argument. */
@JvmName("buildAutofillFieldsOf")
fun buildAutofillFields(structure: AssistStructure, focusedId: AutofillId?, includeEmpty: Boolean): AutofillFields =
    structure.buildAutofillFields(focusedId, includeEmpty)

/**
 * Sorts the editable nodes into forms: one per HTML form, and one for the fields outside any form
 * (a native screen is one form). Each field gets a role from its autofill hints, its HTML
 * attributes, its input type, then its id, name and hint. Forms without a username, password or
 * code field are left out.
 */
fun List<FieldNode>.classifyAutofillNodes(): List<FormCluster> {
    val groups = LinkedHashMap<Int, MutableList<ClassifiedNode>>()
    for (node in this) {
        val classification = classifyNode(node.info) ?: continue
        if (classification.role == FieldRole.IGNORED || classification.role == FieldRole.CREDIT_CARD) continue
        groups.getOrPut(node.form) { ArrayList() }.add(ClassifiedNode(node.info, classification.role, classification))
    }
    return groups.values.map { FormCluster(withNewPasswords(it)) }
}

/**
 * Password fields that declare neither "new" nor "current": two of them are a new password and
 * its confirmation; with three or more, the first is the current password and the rest are new.
 */
private fun withNewPasswords(fields: List<ClassifiedNode>): List<ClassifiedNode> {
    val passwords = fields.filter { it.role == FieldRole.PASSWORD }
    if (passwords.size < 2 || fields.any { it.role == FieldRole.NEW_PASSWORD }) return fields
    if (!passwords.all { it.classification.ambiguousPassword }) return fields
    val current = if (passwords.size >= 3) passwords.first() else null
    return fields.map {
        if (it.role == FieldRole.PASSWORD && it !== current) it.copy(role = FieldRole.NEW_PASSWORD) else it
    }
}

private fun classifyNode(info: NodeInfo): Classification? {
    if (!info.editable) return null
    val attributes = info.autofillHints
    val tokens = FieldKeywords(
        (listOfNotNull(info.id, info.htmlName, attributes["html:id"], info.hint, attributes["html:placeholder"])).flatMap(::splitTokens),
        listOfNotNull(attributes["html:name"], info.id).joinToString(" "),
        listOfNotNull(info.hint, attributes["html:placeholder"], attributes["html:aria-label"], attributes["html:label"]).joinToString(" "),
    )
    val hints = attributes.filterValues { it == "hint" }.keys.toList()
    FieldClassifier.classifyByKeywords(hints, FieldHintSource.HINT, tokens)?.let { return it }
    val autocomplete = attributes["html:autocomplete"]?.split(' ')?.filter { it.isNotBlank() }.orEmpty()
    FieldClassifier.classifyByKeywords(autocomplete, FieldHintSource.HTML, tokens)?.let { return it }
    val htmlType = attributes["html:type"]?.lowercase()
    if (htmlType == "password") return FieldClassifier.classifyByKeywords(listOf("password"), FieldHintSource.HTML, tokens)
    if (info.password) return FieldClassifier.classifyByKeywords(listOf("password"), FieldHintSource.INPUT_TYPE, tokens)
    if (htmlType == "email" || htmlType == "tel" || isEmailInput(info.inputType)) {
        return Classification(FieldRole.USERNAME, FieldHintSource.INPUT_TYPE, weak = true)
    }
    return when {
        tokens.containsKeyword(FieldKeywords.searchWords) || tokens.containsToken(FieldKeywords.searchTokens) ->
            Classification(FieldRole.IGNORED, FieldHintSource.NAME)
        tokens.containsKeyword(FieldKeywords.cardWords) -> Classification(FieldRole.CREDIT_CARD, FieldHintSource.NAME)
        tokens.isOtpField() -> Classification(FieldRole.ONE_TIME_CODE, FieldHintSource.NAME)
        tokens.isPasswordField() -> FieldClassifier.classifyByKeywords(listOf("password"), FieldHintSource.NAME, tokens)
        tokens.isUsernameField() -> Classification(FieldRole.USERNAME, FieldHintSource.NAME)
        tokens.containsKeyword(FieldKeywords.emailWords) || tokens.containsToken(FieldKeywords.emailTokens) ->
            Classification(FieldRole.USERNAME, FieldHintSource.NAME, weak = true)
        else -> Classification(FieldRole.IGNORED, FieldHintSource.NONE)
    }
}

/** "loginEmail_2" gives login, email, 2. */
private fun splitTokens(text: String): List<String> =
    text.replace(Regex("([a-z])([A-Z])"), "$1 $2").lowercase().split(Regex("[^\\p{L}\\p{N}]+")).filter { it.isNotEmpty() }

private fun isPasswordInput(inputType: Int): Boolean {
    val variation = inputType and InputType.TYPE_MASK_VARIATION
    return when (inputType and InputType.TYPE_MASK_CLASS) {
        InputType.TYPE_CLASS_TEXT -> variation == InputType.TYPE_TEXT_VARIATION_PASSWORD ||
            variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD ||
            variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        InputType.TYPE_CLASS_NUMBER -> variation == InputType.TYPE_NUMBER_VARIATION_PASSWORD
        else -> false
    }
}

private fun isEmailInput(inputType: Int): Boolean {
    val variation = inputType and InputType.TYPE_MASK_VARIATION
    return inputType and InputType.TYPE_MASK_CLASS == InputType.TYPE_CLASS_TEXT &&
        (variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS || variation == InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS)
}

// Composables that the lambda classes in app.autofill (MultiAction, MultiStepAction) draw.

/** Runs [onEach] for each value of [flow] while on screen. */
@Composable
fun collectFlow(flow: Flow<*>, onEach: (Any?) -> Any?) {
    LaunchedEffect(flow) { flow.collect { onEach(it) } }
}

/** A surface holding [content] (a composable lambda). */
@Composable
fun SurfaceWithContent(modifier: Modifier, content: ComposableLambda) {
    @Suppress("UNCHECKED_CAST")
    val body = content as @Composable () -> Unit
    Surface(modifier) { body() }
}

/** A confirm row: cancel runs [onCancel], OK runs [onConfirm]. */
@Composable
fun CallbackPairSection(onConfirm: (Any?) -> Any?, onCancel: (Any?) -> Any?) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
        TextButton(onClick = { onCancel(Unit) }) { Text(stringResource(android.R.string.cancel)) }
        TextButton(onClick = { onConfirm(Unit) }) { Text(stringResource(android.R.string.ok)) }
    }
}

/** The current TOTP code of the entry [entryId], fetched again when its window runs out. */
@Composable
fun totpCodeSection(entryId: String, viewModel: VaultViewModel) {
    val code = produceState<TotpCode?>(null, entryId) {
        while (true) {
            value = viewModel.fetchTotp(entryId)
            delay(((value?.secondsLeft ?: 30).coerceAtLeast(1)) * 1000L)
        }
    }
    Text(code.value?.code ?: "\u2026", fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.titleLarge)
}

/** A section: [title], [subtitle], then [content]. */
@Composable
fun TitledSection(title: String, subtitle: String, modifier: Modifier, content: @Composable ColumnScope.() -> Unit) {
    Column(modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(title, style = MaterialTheme.typography.titleMedium)
        Text(subtitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        content()
    }
}

/** Picks one of [groups]: the one with [selectedId] is ticked; [onPick] gets the picked group's id. */
@Composable
fun GroupPickerDialog(groups: ArrayList<*>, selectedId: String, onPick: (Any?) -> Any?, onDismiss: () -> Any?) {
    AlertDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = {},
        dismissButton = { TextButton(onClick = { onDismiss() }) { Text(stringResource(android.R.string.cancel)) } },
        text = {
            Column(Modifier.verticalScroll(rememberScrollState())) {
                for (item in groups) {
                    val group = item as VaultGroup
                    TextButton(onClick = { onPick(group.id) }, modifier = Modifier.fillMaxWidth()) {
                        Text((if (group.id == selectedId) "✓ " else "") + group.path.ifBlank { group.name }, Modifier.fillMaxWidth())
                    }
                }
            }
        },
    )
}
