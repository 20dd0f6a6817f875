package app.pairing

import androidx.compose.ui.graphics.vector.ImageVector

/** A bottom-bar tab: its icon and the string id of its label (TabItemContent draws both). */
class TabItem(@JvmField val icon: ImageVector, @JvmField val labelRes: Int)
