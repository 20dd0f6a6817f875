package haptics

import androidx.compose.ui.hapticfeedback.HapticFeedbackType

/** The haptic feedback types the text selection uses. */
object HapticKinds {
    /** A selection starts or its handle moves. */
    val DRAG_START: HapticFeedbackType = HapticFeedbackType.TextHandleMove
}
