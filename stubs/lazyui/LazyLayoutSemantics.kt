// Stand-in for Compose's internal Modifier.lazyLayoutSemantics, which the library keeps internal: it adds no semantics.
@file:OptIn(ExperimentalFoundationApi::class)

package lazyui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.Modifier
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider

fun lazyLayoutSemantics(
    modifier: Modifier,
    itemProviderLambda: () -> LazyLayoutItemProvider,
    state: ListSemanticState,
    orientation: Orientation,
    userScrollEnabled: Boolean,
    reverseScrolling: Boolean
): Modifier = modifier
