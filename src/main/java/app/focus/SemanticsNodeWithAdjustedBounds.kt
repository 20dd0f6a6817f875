// Compose's SemanticsNodeWithAdjustedBounds (the library keeps it internal), as
// app.translation.TranslationHelper reads it: a semantics node with its bounds on screen.
package app.focus

import android.graphics.Rect
import androidx.compose.ui.semantics.SemanticsNode

class SemanticsNodeWithAdjustedBounds(val node: SemanticsNode, val adjustedBounds: Rect)
