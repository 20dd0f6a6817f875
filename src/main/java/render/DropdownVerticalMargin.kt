// Material3's MenuVerticalMargin (internal to the library) under the name
// ui.menu.DropdownMenuPositionProvider reads: the gap a dropdown menu keeps to the window's top and
// bottom.
package render

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

val DropdownVerticalMargin: Dp = 48.dp
