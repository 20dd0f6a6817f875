package structure

import android.view.autofill.AutofillId
import app.autofill.credentials.NodeInfo

/**
 * The view nodes of one fill context, as app.messages.buildAutofillFields reads them from its
 * AssistStructure: each node's snapshot, whether it holds the focus, and the AutofillId behind each
 * ref (a node's ref is its index in [nodes]).
 */
class AutofillFields(val nodes: List<FieldNode>, private val ids: List<AutofillId>) {
    fun autofillIdOf(ref: Int): AutofillId = ids[ref]
}

/**
 * One view node: [info] its snapshot, [enabled] true when it is the enabled node that holds the
 * focus (or the one the request names), [form] the ref of the HTML form around it (-1 outside any
 * form).
 */
class FieldNode(val info: NodeInfo, val enabled: Boolean, val form: Int) {
    val ref: Int get() = info.ref
}
