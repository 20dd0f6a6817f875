// Compose's SemanticsNodeWithAdjustedBounds (the library keeps it internal) under the name
// app.translation.TranslationHelper gives it: a semantics node with its bounds on screen. semantics
// and properties read the node's semantics configuration by key.
package app.focus

import android.graphics.Rect
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getOrNull

class FocusEntry(val node: SemanticsNode, val adjustedBounds: Rect)

val SemanticsNode.semantics: SemanticsConfiguration
    get() = config

val SemanticsConfiguration.properties: SemanticsValues
    get() = SemanticsValues(this)

/** A configuration's values by key; null for a key it doesn't hold. */
class SemanticsValues(private val config: SemanticsConfiguration) {
    @Suppress("UNCHECKED_CAST")
    operator fun get(key: SemanticsPropertyKey<*>): Any? = config.getOrNull(key as SemanticsPropertyKey<Any?>)
}
