// Stand-in for Compose's LocalPinnableContainer as the lazy-list pinning code uses it (its entries are their own pin handles), a piece of library internals no job of the app reaches.
package layout

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import lazyitems.PinnableEntry

object PinnableLocals {
    val LOCAL_PINNABLE: ProvidableCompositionLocal<PinnableEntry?> = compositionLocalOf { null }
}
