// Material3's R8 lambda group of composition-local default factories, as render's copies use it:
// p = { Shapes() } (render.ContentColors' shapes local), q = { 0.dp } (render.SurfaceKt's
// elevation local).
package N

import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.Dp

class k0_2(private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> Shapes()
        else -> Dp(0f)
    }

    companion object {
        @JvmField val p = k0_2(0)

        @JvmField val q = k0_2(1)
    }
}
