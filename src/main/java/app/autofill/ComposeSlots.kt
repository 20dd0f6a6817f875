package app.autofill

import app.ui.vault.VaultUi
import compose.ui.StringResources
import app.ui2.AppUtils
import androidx.compose.foundation.verticalScroll
import compose.runtime.StateAdapters
import render.MaterialSurface
import render.MaterialText
import Q.p_2
import Q.*

import app.ui.AppTheme

/** 无捕获的 Compose slot lambda，按 caseIndex 分派。 */ 
class ComposeSlots(val caseIndex: Int) : Function2<Any?, Any?, Unit> {

    /**
     * The slots capture nothing, so one shared instance per case is enough.
     */
    companion object {
        @JvmField val BODY = ComposeSlots(0)
        @JvmField val SCROLLING_COLUMN = ComposeSlots(1)
        @JvmField val FULL_SIZE_SURFACE = ComposeSlots(2)
        @JvmField val THEMED_CONTENT = ComposeSlots(3)
        @JvmField val TITLE = ComposeSlots(4)

        // The same slots under the names the Java holders (ListComposables, ThemeLambdas,
        // DialogComposables) read them by.
        @JvmField val dividerSlot = BODY
        @JvmField val columnLayout = SCROLLING_COLUMN
        @JvmField val placeholderSlot = FULL_SIZE_SURFACE
        @JvmField val spacerSlot = THEMED_CONTENT
        @JvmField val captionSlot = TITLE
    }

    override fun invoke(p0: Any?, p1: Any?): Unit { 
        val composer = p0 as p_2 
        // p0 must be the composer and p1 an Int; anything else throws ClassCastException.
        val it = p1 as Int 
        when (caseIndex) { 
            0 -> { 
                // p.P() runs instead of drawing only when (it and 3) is 2 and B() is true. Every
                // case uses this test.
                if ((it and 3) == 2 && composer.B()) { 
                    composer.P() 
                } else { 
                    AppUtils.emptyStateView(0, composer) 
                } 
            } 
            1 -> { 
                if ((it and 3) == 2 && composer.B()) { 
                    composer.P() 
                } else { 
                    val rowModifier = androidx.compose.foundation.layout.a_2.g(c0.a_2.b(c0.n_2.a, z.c0_2(3, 2)).verticalScroll(StateAdapters.rememberScrollState(composer)), 16) 
                    val rowMeasurePolicy = z.t_2.a(z.m_2.c, c0.b_2.q, composer, 0) 
                    val density = composer.P 
                    val layoutDirection = composer.m() 
                    val composed = c0.a_2.d(composer, rowModifier) 
                    val constructor = A0.i_2.b 
                    // Steps from composer.Y() to composer.p(true) belong together and keep this
                    // order. The constructor is used only when composer.O is true; otherwise h0()
                    // runs.
                    composer.Y() 
                    if (composer.O) { 
                    composer.l(constructor) 
                } else { 
                    composer.h0() 
                }
                    Q.d_2.R(A0.i_2.e, composer, rowMeasurePolicy) 
                    Q.d_2.R(A0.i_2.d, composer, layoutDirection) 
                    val materializedDensity = A0.i_2.f 
                    // Density is written only when composer.O is true or the stored value K()
                    // differs from it.
                    if (composer.O || composer.K() != density) { 
                    A0.E_2.p(density, composer, density, materializedDensity)
                } 
                    Q.d_2.R(A0.i_2.c, composer, composed) 
                    VaultUi.AutofillSettingsSection(null, composer, 0) 
                    composer.p(true) 
                } 
            } 
            2 -> { 
                if ((it and 3) == 2 && composer.B()) { 
                    composer.P() 
                } else { 
                    // Surface content comes from ComposableLambdas.surfaceContent, not from a
                    // parameter.
                    MaterialSurface.surface(androidx.compose.foundation.layout.c_2.b, null, 0L, 0L, 0.0f, 0.0f, null, ComposableLambdas.surfaceContent, composer, 12582918, 126) 
                } 
            } 
            3 -> { 
                if ((it and 3) == 2 && composer.B()) { 
                    composer.P() 
                } else { 
                    AppTheme(ComposableLambdas.themeContent, composer, 6) 
                } 
            } 
            else -> { 
                if ((it and 3) == 2 && composer.B()) { 
                    composer.P() 
                } else { 
                    MaterialText.text(StringResources.text(2131689527, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070) 
                } 
            } 
        } 
    } 
}
