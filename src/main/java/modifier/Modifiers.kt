package modifier

import androidx.compose.runtime.Composable
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/** Modifier.composed and the reference points of the text selection handles. */
object Modifiers {
    /** A left handle's top right corner sits on the selection point. */
    val LEFT_HANDLE_ALIGNMENT: Alignment = AbsoluteAlignment.TopRight

    /** A right handle's top left corner sits on the selection point. */
    val RIGHT_HANDLE_ALIGNMENT: Alignment = AbsoluteAlignment.TopLeft

    fun composed(modifier: Modifier, factory: @Composable Modifier.() -> Modifier): Modifier =
        modifier.composed(factory = factory)
}
