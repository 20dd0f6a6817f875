// Stand-in for the effect lambda of Compose's LazyLayoutPinnableItem (its caller passes kind 4), which the library keeps internal: when the item leaves composition, its pins are dropped.
package lazyui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import lazyitems.PinnableEntry

class EffectHandlers(private val kind: Int, private val entry: PinnableEntry) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult = scope.onDispose { entry.onDisposed() }
}
