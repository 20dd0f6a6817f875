/*
 * Holds a plain-data copy of one view node and its children, and derives a normalized NodeContext
 * from its host package and web data; toString shows only whether text exists.
 */
package app.autofill.credentials

import java.util.Locale

/**
 * Pure-data snapshot of a single [android.app.assist.AssistStructure.ViewNode].
 */
data class NodeInfo(
    val ref: Int,
    val packageName: String?,
    val webDomain: String?,
    val webScheme: String?,
    val children: List<NodeInfo>,
    val id: String?,
    val htmlName: String?,
    val hint: String?,
    val inputType: Int,
    val autofillValue: String?,
    val autofillHints: HashMap<String, String>,
    val editable: Boolean,
    val password: Boolean,
    val text: String?,
) {
    /**
     * Built anew on each read: nulls become empty strings, and domain and scheme are lowercased
     * with Locale.ROOT, so "HTTPS" becomes "https" on any device locale.
     */
    val ctx: NodeContext
        get() = NodeContext(
            packageName = packageName.orEmpty(),
            webDomain = webDomain.orEmpty().lowercase(Locale.ROOT),
            webScheme = webScheme.orEmpty().lowercase(Locale.ROOT),
        )

    /** Only tells whether the node has text, never the text itself. */
    override fun toString(): String =
        "NodeInfo(ref=$ref, id=$id, hasText=${!text.isNullOrEmpty()})"
}
