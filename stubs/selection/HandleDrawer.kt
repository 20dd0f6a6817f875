// Stand-in for Compose's internal Modifier.drawSelectionHandle, which the library keeps internal: draws the cached handle image in the selection handle colour, flipped for a left handle, while visible.
package selection

import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.scale
import app.ui2.renderToCachedBitmap

fun HandleDrawer(visible: () -> Boolean, isLeft: Boolean): @Composable Modifier.() -> Modifier = {
    val handleColor = LocalTextSelectionColors.current.handleColor
    this.then(Modifier.drawWithCache {
        val image = renderToCachedBitmap(this, size.width / 2f)
        val colorFilter = ColorFilter.tint(handleColor)
        onDrawWithContent {
            drawContent()
            if (visible()) {
                if (isLeft) {
                    scale(scaleX = -1f, scaleY = 1f) { drawImage(image, colorFilter = colorFilter) }
                } else {
                    drawImage(image, colorFilter = colorFilter)
                }
            }
        }
    })
}
