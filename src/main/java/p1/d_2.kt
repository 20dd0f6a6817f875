// androidx.core's EdgeEffectCompat under its R8 holder name (its API 31 path): b = getDistance,
// c = onPullDistance.
package p1

import android.widget.EdgeEffect
import androidx.core.widget.EdgeEffectCompat

object d_2 {
    @JvmStatic
    fun b(effect: EdgeEffect): Float = EdgeEffectCompat.getDistance(effect)

    @JvmStatic
    fun c(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float =
        EdgeEffectCompat.onPullDistance(effect, deltaDistance, displacement)
}
