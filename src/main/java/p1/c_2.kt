// androidx.core's EdgeEffectCompat older path under its R8 holder name: a = EdgeEffect.onPull.
package p1

import android.widget.EdgeEffect

object c_2 {
    @JvmStatic
    fun a(effect: EdgeEffect, deltaDistance: Float, displacement: Float) = effect.onPull(deltaDistance, displacement)
}
