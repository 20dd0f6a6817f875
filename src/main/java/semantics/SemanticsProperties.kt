// Compose's SemanticsActions under the name app.translation.TranslationHelper gives it:
// TRANSLATE = SetTextSubstitution, the action that shows a translated text.
package semantics

import androidx.compose.ui.semantics.SemanticsActions

object SemanticsProperties {
    val TRANSLATE = SemanticsActions.SetTextSubstitution
}
