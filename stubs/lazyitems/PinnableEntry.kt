// Stand-in for Compose's private LazyLayoutPinnableItem, which the library keeps private: an item that counts its pins, joins the pinned list while pinned and pins its parent through the first pin.
package lazyitems

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

class PinnableEntry(val key: Any?, private val pinnedItemList: PinnedItemList) {
    val indexState = mutableIntStateOf(-1)
    val pinsCount = mutableIntStateOf(0)
    val parent = mutableStateOf<PinnableEntry?>(null)
    val parentHandle = mutableStateOf<PinnableEntry?>(null)

    fun pin(): PinnableEntry {
        if (pinsCount.intValue == 0) {
            pinnedItemList.items.add(this)
            parentHandle.value = parent.value?.pin()
        }
        pinsCount.intValue++
        return this
    }

    fun release() {
        if (pinsCount.intValue == 0) return
        pinsCount.intValue--
        if (pinsCount.intValue == 0) {
            pinnedItemList.items.remove(this)
            parentHandle.value?.release()
            parentHandle.value = null
        }
    }

    /** Leaving composition drops every pin. */
    fun onDisposed() {
        while (pinsCount.intValue > 0) release()
    }
}
