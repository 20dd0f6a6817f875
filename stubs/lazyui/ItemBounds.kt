// Stand-in for the item size bounds Compose's LazyList keeps for its item provider, which the library keeps internal: the largest width and height an item may take.
package lazyui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

class ItemBounds {
    var maxWidth: MutableIntState = mutableIntStateOf(Int.MAX_VALUE)
    var maxHeight: MutableIntState = mutableIntStateOf(Int.MAX_VALUE)
}
