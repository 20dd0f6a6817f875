// Material3's indeterminate CircularProgressIndicator for callers that pass their composer
// explicitly (Kotlin can't call a @Composable so); a bit of [defaults] set for each parameter left
// at its default.
package render

import compose.runtime.call
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp

object MaterialProgressIndicator {
    @JvmStatic
    fun circularProgressIndicator(modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, composer: Composer, changed: Int, defaults: Int) {
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        composer.call {
            CircularProgressIndicator(
                if (given(0) && modifier != null) modifier else Modifier,
                if (given(1)) Color(color.toULong()) else ProgressIndicatorDefaults.circularColor,
                if (given(2)) strokeWidth.dp else ProgressIndicatorDefaults.CircularStrokeWidth,
                if (given(3)) Color(trackColor.toULong()) else ProgressIndicatorDefaults.circularIndeterminateTrackColor,
                if (given(4) && strokeCap == 1) StrokeCap.Round else if (given(4) && strokeCap == 2) StrokeCap.Square else ProgressIndicatorDefaults.CircularIndeterminateStrokeCap,
            )
        }
    }
}
