/*
 * Provides surface composables. Surface and ClickableSurface each resolve their defaulted
 * arguments from a bit mask, add their own tonal elevation to the value currently in
 * LocalAbsoluteTonalElevation, and provide that sum, together with the content color, around a
 * remembered body. The bodies themselves are SurfaceContent and ClickableSurfaceContent. bordered
 * builds a modifier chain of shadow, border, background and clip. applyElevation tints a color by
 * elevation, but only for the scheme's surface color and only when tonal elevation is enabled.
 */
package render;

import androidx.compose.foundation.BorderKt;
import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.ContentColorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.unit.Dp;
import kotlin.jvm.functions.Function0;

import compose.ui.PackedColors;
import compose.runtime.RuntimeCalls;
import androidx.compose.runtime.SnapshotStateKt;
import compose.runtime.ComposableLambdaImpl;
import compose.ui.Dps;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.draw.ClipKt;
import compose.foundation.Backgrounds;
import compose.ui.GraphicsLayers;

// Surfaces provide a color and the summed tonal elevation to their content.
public abstract class SurfaceKt {
    // Composition local holding the summed tonal elevation.
    @SuppressWarnings("rawtypes")
    public static final ProvidableCompositionLocal LocalAbsoluteTonalElevation;

    static {
        // The starting value, which applies when no surface above has provided one, comes from
        // CompositionLocalDefaults.NO_ELEVATION.
        final CompositionLocalDefaults q = CompositionLocalDefaults.NO_ELEVATION;
        // With the structural equality policy, readers are invalidated only when a newly provided
        // value is not equal to the old one.
        final SnapshotMutationPolicy j = SnapshotStateKt.structuralEqualityPolicy();
        LocalAbsoluteTonalElevation = CompositionLocalKt.compositionLocalOf(j, q);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static final void Surface(final Modifier modifier, final Shape shape, long color, final long contentColor, final float tonalElevation, final float shadowElevation, final BorderStroke border, final ComposableLambdaImpl content, final Composer composer, final int changed, final int defaults) {
        // Each set bit in defaults replaces the matching argument: 0x1 modifier, 0x2 shape, 0x4
        // color, 0x8 contentColor, 0x10 tonal, 0x20 shadow, 0x40 border. For example, defaults
        // 0x14 uses the scheme's surface color and zero tonal elevation, and keeps the other
        // arguments as passed.
        final Modifier modifier1 = (defaults & 0x1) != 0 ? Modifier.Companion : modifier;
        final Shape shape1 = (defaults & 0x2) != 0 ? RectangleShapeKt.getRectangleShape() : shape;
        if ((defaults & 0x4) != 0) {
            // color is reassigned before contentColorFor runs below, so a defaulted content color
            // is derived from the defaulted surface color.
            color = MaterialColors.surfaceColor((ColorScheme) composer.consume(MaterialLocals.LocalColorScheme));
        }
        final long contentColor1 = (defaults & 0x8) != 0 ? MaterialColors.contentColorFor(color, composer) : contentColor;
        final float tonal = (defaults & 0x10) != 0 ? 0 : tonalElevation;
        final float shadow = (defaults & 0x20) != 0 ? 0 : shadowElevation;
        final BorderStroke border1 = (defaults & 0x40) != 0 ? null : border;
        final ProvidedValue[] array = new ProvidedValue[2];
        final ProvidableCompositionLocal styleLocal = LocalAbsoluteTonalElevation;
        // For example, a parent that provided 1 plus a tonal value of 3 gives 4 here. Nested
        // surfaces therefore add up their elevations.
        final float absoluteElevation = tonal + ((Dp) composer.consume(styleLocal)).getValue();
        array[0] = ContentColorKt.getLocalContentColor().provides((Color) PackedColors.box(contentColor1));
        // This surface's content then reads the sum through the same local that was consumed just
        // above.
        array[1] = styleLocal.provides(Dps.box(absoluteElevation));
        // The color passed on is the untinted one, and the elevation passed on is the sum rather
        // than tonal alone.
        RuntimeCalls.compositionLocalProvider(array, RuntimeCalls.rememberComposableLambda(-70914509, new SurfaceContent(modifier1, shape1, color, absoluteElevation, border1, shadow, content), composer), composer, 56);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static final void ClickableSurface(final Function0 onClick, final Modifier modifier, final boolean enabled, final Shape shape, final long color, final long contentColor, final float tonalElevation, final float shadowElevation, final BorderStroke border, final MutableInteractionSource interactionSource, final ComposableLambdaImpl content, final Composer composer, final int changed, final int defaults) {
        // Only four default bits are read here: 0x4 enabled, 0x20 contentColor, 0x40 tonal and
        // 0x100 border. The modifier, shape, color and shadow are always used as passed.
        final boolean enabled1 = (defaults & 0x4) != 0 ? true : enabled;
        final long contentColor1 = (defaults & 0x20) != 0 ? MaterialColors.contentColorFor(color, composer) : contentColor;
        final float tonal = (defaults & 0x40) != 0 ? 0 : tonalElevation;
        final BorderStroke border1 = (defaults & 0x100) != 0 ? null : border;
        final ProvidedValue[] array = new ProvidedValue[2];
        final ProvidableCompositionLocal styleLocal = LocalAbsoluteTonalElevation;
        // This is the same sum Surface computes, with the operands in the other order.
        final float absoluteElevation = ((Dp) composer.consume(styleLocal)).getValue() + tonal;
        array[0] = ContentColorKt.getLocalContentColor().provides((Color) PackedColors.box(contentColor1));
        array[1] = styleLocal.provides(Dps.box(absoluteElevation));
        RuntimeCalls.compositionLocalProvider(array, RuntimeCalls.rememberComposableLambda(1279702876, new ClickableSurfaceContent(modifier, shape, color, absoluteElevation, border1, interactionSource, enabled1, onClick, shadowElevation, content), composer), composer, 56);
    }

    /**
     * Builds the chain in this order: the passed modifier, an optional shadow layer, an optional
     * border, the background, and finally the clip. The shadow layer is added only when
     * shadowElevation is above 0. With no shadow and no border, the chain reduces to the modifier
     * followed by background and clip.
     */
    public static final Modifier bordered(final Modifier modifier, final Shape shape, final long color, final BorderStroke border, final float shadowElevation) {
        Modifier modifier2 = Modifier.Companion;
        final Modifier shadowed = modifier.then(shadowElevation > 0.0F
                ? GraphicsLayers.shadowLayer(modifier2, 0.0F, 0.0F, 0.0F, shadowElevation, 0.0F, shape, false, 124895)
                : modifier2);
        if (border != null) {
            // The border is built on a fresh chain and attached after the shadow, so the shadow
            // lies outside the border in the chain.
            modifier2 = BorderKt.border(modifier2, border, shape);
        }
        // Clipping to the shape comes last in the chain, after the background.
        return ClipKt.clip(Backgrounds.background(shadowed.then(modifier2), color, shape), shape);
    }

    // Overlays a tint that grows with the elevation on the scheme's p color.
    public static final long applyElevation(long color, final float elevation, final Composer composer) {
        // Both the scheme and the enable flag are read again on every call.
        final ColorScheme colorScheme = (ColorScheme) composer.consume(MaterialLocals.LocalColorScheme);
        final boolean booleanValue = (Boolean) composer.consume(ColorSchemeKt.getLocalTonalElevationEnabled());
        // This applies only when color equals the scheme's p and the flag read from LocalTonalElevationEnabled is
        // true. Any other color is returned as passed.
        if (PackedColors.equal(color, MaterialColors.surfaceColor(colorScheme)) && booleanValue) {
            // An elevation equal to 0 returns the surface color with no tint.
            final boolean noElevation = Dps.equal(elevation, 0);
            color = MaterialColors.surfaceColor(colorScheme);
            if (!noElevation) {
                // The factor is (ln(elevation + 1) * 4.5 + 2) / 100. For example, elevation 1
                // gives about 0.051 and elevation 3 gives about 0.082. The tint color copied with
                // that factor is composited over the surface color.
                color = PackedColors.compositeOver(PackedColors.copy(((float) Math.log(elevation + 1) * 4.5F + 2.0F) / 100.0F, MaterialColors.surfaceTintColor(colorScheme)), color);
            }
        }
        return color;
    }
}
