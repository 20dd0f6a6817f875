package layoutrow

import androidx.compose.foundation.layout.WindowInsets

/** Window insets of zero on every side. */
fun ZeroInsets(): WindowInsets = WindowInsets(0, 0, 0, 0)
