// Stand-in for Compose's internal Modifier.lazyLayoutSemantics (R8 named its holder lazy.layout.c_2), which the library keeps internal: it adds no semantics.
@file:OptIn(ExperimentalFoundationApi::class)

package androidx.compose.foundation.lazy.layout

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.Modifier
import lazyui.ListSemanticState

@Suppress("ClassName")
object c_2 {
    fun a(
        modifier: Modifier,
        itemProviderLambda: () -> LazyLayoutItemProvider,
        state: ListSemanticState,
        orientation: Orientation,
        userScrollEnabled: Boolean,
        reverseScrolling: Boolean
    ): Modifier = modifier
}
