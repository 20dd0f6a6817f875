// Stand-in for Compose's internal lazy list measure policy (rememberLazyListMeasurePolicy), which the library keeps internal: it measures no items and takes the smallest size allowed.
@file:OptIn(ExperimentalFoundationApi::class)

package lazyui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.GraphicsContext
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.unit.Constraints
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider

/**
 * Every constructor argument is kept but never read, so padding, arrangement, alignment and
 * reverse layout change nothing, unlike Compose's policy, which applies them.
 */
class ListMeasurePolicy(
    val state: ListState,
    val isVertical: Boolean,
    val contentPadding: PaddingValues,
    val reverseLayout: Boolean,
    val itemProvider: () -> LazyLayoutItemProvider,
    val verticalArrangement: Arrangement.Vertical?,
    val horizontalArrangement: Arrangement.Horizontal?,
    val captureAllowed: Boolean,
    val beyondBoundsItemCount: Int,
    val coroutineScope: CoroutineScope,
    val graphicsContext: GraphicsContext,
    val horizontalAlignment: Alignment.Horizontal?,
    val verticalAlignment: Alignment.Vertical?
) : (LazyLayoutMeasureScope, Constraints) -> MeasureResult {
    override fun invoke(scope: LazyLayoutMeasureScope, constraints: Constraints): MeasureResult =
        scope.layout(constraints.minWidth, constraints.minHeight) {}
}
