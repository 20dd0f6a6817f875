// Material3's Button, OutlinedButton and TextButton for callers that pass their composer explicitly
// (Kotlin can't call a @Composable so); a bit of [defaults] set for each parameter left at its
// default. buttonColors gives the filled button colors that material3 derives from a color scheme
// (ButtonDefaults.buttonColors() reads the scheme from the composition).
package render

import compose.runtime.composableAs

import compose.runtime.call
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/**
 * All three buttons take the same argument layout: bit i of defaults belongs to parameter i
 * (onClick 0, modifier 1, enabled 2, shape 3, colors 4, elevation 5, border 6, contentPadding 7,
 * interactionSource 8), and content has no bit because it is required. The buttons differ only in
 * their fallback values.
 */
object MaterialButtons {
    /** The filled button colors of [scheme]. */
    @JvmStatic
    fun buttonColors(scheme: ColorScheme): ButtonColors = ButtonColors(
        scheme.primary,
        scheme.onPrimary,
        scheme.onSurface.copy(alpha = 0.12f),
        scheme.onSurface.copy(alpha = 0.38f),
    )

    /**
     * The text button falls back to textShape, textButtonColors() and TextButtonContentPadding. It
     * has no elevation and no border unless the caller gives them.
     */
    @JvmStatic
    fun textButton(
        onClick: () -> Any?,
        modifier: Modifier?,
        enabled: Boolean,
        shape: Shape?,
        colors: ButtonColors?,
        elevation: ButtonElevation?,
        border: BorderStroke?,
        contentPadding: PaddingValues?,
        interactionSource: MutableInteractionSource?,
        content: Any,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        // Works the same way as in the other buttons. For example, defaults = 0b110 (6) clears
        // neither bit 1 nor bit 2, so the button gets Modifier and enabled = true even when other
        // values were passed.
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        // The untyped content becomes the RowScope slot that each material3 button lays out in its
        // row.
        @Suppress("UNCHECKED_CAST")
        val body: @Composable RowScope.() -> Unit = composableAs(content)
        composer.call {
            // With bit 5 or bit 6 clear, a null elevation or border is passed through as it is, so
            // the text button has no shadow and no outline.
            TextButton(
                { onClick() },
                if (given(1) && modifier != null) modifier else Modifier,
                if (given(2)) enabled else true,
                if (given(3) && shape != null) shape else ButtonDefaults.textShape,
                if (given(4) && colors != null) colors else ButtonDefaults.textButtonColors(),
                if (given(5)) elevation else null,
                if (given(6)) border else null,
                if (given(7) && contentPadding != null) contentPadding else ButtonDefaults.TextButtonContentPadding,
                if (given(8)) interactionSource else null,
                body,
            )
        }
    }

    /**
     * The filled button differs from the text button in its elevation: a missing or null elevation
     * becomes ButtonDefaults.buttonElevation(), so the filled button keeps its raised look.
     */
    @JvmStatic
    fun button(
        onClick: () -> Any?,
        modifier: Modifier?,
        enabled: Boolean,
        shape: Shape?,
        colors: ButtonColors?,
        elevation: ButtonElevation?,
        border: BorderStroke?,
        contentPadding: PaddingValues?,
        interactionSource: MutableInteractionSource?,
        content: Any,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        // A clear bit means the caller passed the argument, as in textButton.
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        // The untyped content becomes the RowScope slot, as in textButton.
        @Suppress("UNCHECKED_CAST")
        val body: @Composable RowScope.() -> Unit = composableAs(content)
        composer.call {
            // The colors fall back to ButtonDefaults.buttonColors(), which reads the scheme from
            // the composition. The buttonColors above instead takes an explicit scheme.
            Button(
                { onClick() },
                if (given(1) && modifier != null) modifier else Modifier,
                if (given(2)) enabled else true,
                if (given(3) && shape != null) shape else ButtonDefaults.shape,
                if (given(4) && colors != null) colors else ButtonDefaults.buttonColors(),
                if (given(5) && elevation != null) elevation else ButtonDefaults.buttonElevation(),
                if (given(6)) border else null,
                if (given(7) && contentPadding != null) contentPadding else ButtonDefaults.ContentPadding,
                if (given(8)) interactionSource else null,
                body,
            )
        }
    }

    /**
     * The outlined button falls back to outlinedShape, outlinedButtonColors() and ContentPadding.
     * It has no elevation unless one is given.
     */
    @JvmStatic
    fun outlinedButton(
        onClick: () -> Any?,
        modifier: Modifier?,
        enabled: Boolean,
        shape: Shape?,
        colors: ButtonColors?,
        elevation: ButtonElevation?,
        border: BorderStroke?,
        contentPadding: PaddingValues?,
        interactionSource: MutableInteractionSource?,
        content: Any,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        // A clear bit means the caller passed the argument, as in textButton.
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        @Suppress("UNCHECKED_CAST")
        val body: @Composable RowScope.() -> Unit = composableAs(content)
        composer.call {
            // The default border is built from the same effective enabled value the button gets,
            // so a defaulted enabled (bit 2 set) always gives the enabled outline. With bit 6
            // clear, a null border removes the outline altogether.
            OutlinedButton(
                { onClick() },
                if (given(1) && modifier != null) modifier else Modifier,
                if (given(2)) enabled else true,
                if (given(3) && shape != null) shape else ButtonDefaults.outlinedShape,
                if (given(4) && colors != null) colors else ButtonDefaults.outlinedButtonColors(),
                if (given(5)) elevation else null,
                if (given(6)) border else ButtonDefaults.outlinedButtonBorder(if (given(2)) enabled else true),
                if (given(7) && contentPadding != null) contentPadding else ButtonDefaults.ContentPadding,
                if (given(8)) interactionSource else null,
                body,
            )
        }
    }
}
