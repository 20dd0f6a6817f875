// Compose's AccessibilityAction under the name app.translation.TranslationHelper gives it.
package semantics

import androidx.compose.ui.semantics.AccessibilityAction

typealias SemanticsAction = AccessibilityAction<*>
