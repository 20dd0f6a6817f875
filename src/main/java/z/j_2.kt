// Foundation's Arrangement.SpacedAligned under its R8 name: an arrangement with [space] dp between
// the children (Arrangement.spacedBy; the class itself is internal to the library).
package z

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

fun j_2(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
