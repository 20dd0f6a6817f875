// Stand-in for the popup content of Compose's internal SelectionHandle, which the library keeps internal: the handle icon, inside a touch target of at least minTouchTargetSize when that size is given.
package selection

import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.dp
import app.ui2.HandleIcon
import app.ui2.HandleLayout

/** [minTouchTargetSize] is a packed DpSize: the width's bits high, the height's low; NaN means unspecified. */
@Composable
fun HandleContent(
    viewConfiguration: ViewConfiguration,
    minTouchTargetSize: Long,
    isLeft: Boolean,
    modifier: Modifier,
    offsetProvider: OffsetProvider
) {
    CompositionLocalProvider(LocalViewConfiguration provides viewConfiguration) {
        val visible = { offsetProvider.provide().isSpecified }
        val width = Float.fromBits((minTouchTargetSize ushr 32).toInt())
        val height = Float.fromBits(minTouchTargetSize.toInt())
        if (!width.isNaN() && !height.isNaN()) {
            HandleLayout(modifier.requiredSizeIn(minWidth = width.dp, minHeight = height.dp)) {
                HandleIcon(Modifier, visible, isLeft)
            }
        } else {
            HandleIcon(modifier, visible, isLeft)
        }
    }
}
