package app.icons

import androidx.compose.ui.graphics.vector.ImageVector
import app.ui2.iconForKind

/** The icon of an entry kind. */
fun kindIcon(kind: String): ImageVector = iconForKind(kind)
