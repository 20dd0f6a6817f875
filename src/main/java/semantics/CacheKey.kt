// Compose's SemanticsProperties under the name app.translation.TranslationHelper gives it:
// TEXT_LIST = Text, a node's texts.
package semantics

object CacheKey {
    val TEXT_LIST = androidx.compose.ui.semantics.SemanticsProperties.Text
}
