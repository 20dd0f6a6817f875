// Stand-in for Compose's internal OffsetProvider (text selection handles), which the library keeps internal: where a handle points now.
package selection

import androidx.compose.ui.geometry.Offset

fun interface OffsetProvider {
    fun provide(): Offset
}
