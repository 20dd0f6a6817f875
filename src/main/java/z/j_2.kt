// Foundation's Arrangement.SpacedAligned under its R8 name, made the public way: j_2(space) =
// Arrangement.spacedBy(space.dp).
package z

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

fun j_2(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
