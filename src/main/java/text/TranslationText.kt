// Compose's AnnotatedString under the name app.translation.TranslationHelper gives it.
package text

typealias TranslationText = androidx.compose.ui.text.AnnotatedString
