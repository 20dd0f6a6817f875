package render;

import androidx.compose.foundation.BorderModifierNodeElement;

import j0.J_2;
import j0.N_2;

// Surfaces provide a color and the summed tonal elevation to their content.
public abstract class SurfaceKt {
    // Composition local holding the summed tonal elevation.
    public static final Q.y_2 SURFACE_STYLE;

    static {
        final N.k0_2 q = N.k0_2.q;
        final Q.T_2 j = Q.T_2.j;
        SURFACE_STYLE = new Q.y_2(q, j);
    }

    /**
     * Set bits in defaults pick default values: 0x1 modifier, 0x2 shape, 0x4 color, 0x8
     * contentColor, 0x10 tonal, 0x20 shadow, 0x40 border. changed is never read.
     */
    public static final void Surface(final c0.q_2 modifier, final N_2 shape, long color, final long contentColor, final float tonalElevation, final float shadowElevation, final v.u_2 border, final Y.a_2 content, final Q.p_2 composer, final int changed, final int defaults) {
        final c0.q_2 modifier1 = (defaults & 0x1) != 0 ? c0.n_2.a : modifier;
        final N_2 shape1 = (defaults & 0x2) != 0 ? J_2.a : shape;
        if ((defaults & 0x4) != 0) {
            // The default color is the scheme's p field, read through composer.
            color = ((N.j0_2) composer.k(N.l0_2.a)).p;
        }
        // This must follow the color default, so a defaulted content color derives from the final
        // color.
        final long contentColor1 = (defaults & 0x8) != 0 ? N.l0_2.b(color, composer) : contentColor;
        final float tonal = (defaults & 0x10) != 0 ? 0 : tonalElevation;
        final float shadow = (defaults & 0x20) != 0 ? 0 : shadowElevation;
        final v.u_2 border1 = (defaults & 0x40) != 0 ? null : border;
        final Q.m0_2[] array = new Q.m0_2[2];
        final Q.y_2 styleLocal = SURFACE_STYLE;
        // Elevation accumulates: tonal 2 inside a surface reporting 3 gives 5 to this content.
        final float absoluteElevation = tonal + ((V0.e_2) composer.k(styleLocal)).e;
        array[0] = N.u0_2.a.a(new j0.u_2(contentColor1));
        array[1] = styleLocal.a(new V0.e_2(absoluteElevation));
        // Both locals are provided before content runs, so nested surfaces read the summed
        // elevation.
        Q.d_2.b(array, Y.f_2.b(-70914509, new N.x3(modifier1, shape1, color, absoluteElevation, border1, shadow, content), composer), composer, 56);
    }

    /**
     * Only enabled (0x4), contentColor (0x20), tonal (0x40) and border (0x100) take defaults here.
     * modifier, shape, color and shadowElevation are always used as passed.
     */
    public static final void OutlinedSurface(final G2.a_2 onClick, final c0.q_2 modifier, final boolean enabled, final N_2 shape, final long color, final long contentColor, final float tonalElevation, final float shadowElevation, final v.u_2 border, final y.k_2 interactionSource, final Y.a_2 content, final Q.p_2 composer, final int changed, final int defaults) {
        final boolean enabled1 = (defaults & 0x4) != 0 ? true : enabled;
        final long contentColor1 = (defaults & 0x20) != 0 ? N.l0_2.b(color, composer) : contentColor;
        final float tonal = (defaults & 0x40) != 0 ? 0 : tonalElevation;
        final v.u_2 border1 = (defaults & 0x100) != 0 ? null : border;
        final Q.m0_2[] array = new Q.m0_2[2];
        final Q.y_2 styleLocal = SURFACE_STYLE;
        final float absoluteElevation = ((V0.e_2) composer.k(styleLocal)).e + tonal;
        array[0] = N.u0_2.a.a(new j0.u_2(contentColor1));
        array[1] = styleLocal.a(new V0.e_2(absoluteElevation));
        Q.d_2.b(array, Y.f_2.b(1279702876, new N.y3(modifier, shape, color, absoluteElevation, border1, interactionSource, enabled1, onClick, shadowElevation, content), composer), composer, 56);
    }

    public static final c0.q_2 bordered(final c0.q_2 modifier, final N_2 shape, final long color, final v.u_2 border, final float shadowElevation) {
        c0.q_2 modifier2 = c0.n_2.a;
        // A shadow is added only for a positive shadowElevation; otherwise the empty modifier is
        // chained.
        final c0.q_2 shadowed = modifier.e(shadowElevation > 0.0F
                ? androidx.compose.ui.graphics.a_2.b(modifier2, 0.0F, 0.0F, 0.0F, shadowElevation, 0.0F, shape, false, 124895)
                : modifier2);
        // With a null border, modifier2 stays the empty modifier, so no border node is added.
        if (border != null) {
            final j0.P_2 b = border.b;
            modifier2 = new BorderModifierNodeElement(border.a, b, shape);
        }
        // The shadow comes first, then the border, then the color and shape calls, all built from
        // the same shape.
        return Q1.U1_2.u(androidx.compose.foundation.a_2.a(shadowed.e(modifier2), color, shape), shape);
    }

    // Overlays a tint that grows with the elevation on the scheme's p color.
    public static final long applyElevation(long color, final float elevation, final Q.p_2 composer) {
        final N.j0_2 colorScheme = (N.j0_2) composer.k(N.l0_2.a);
        final boolean booleanValue = (Boolean) composer.k(N.l0_2.b);
        // This applies only when color equals the scheme's p and the flag read from N.l0_2.b is
        // true. Any other color is returned as passed.
        if (j0.u_2.c(color, colorScheme.p) && booleanValue) {
            final boolean noElevation = V0.e_2.a(elevation, 0);
            color = colorScheme.p;
            if (!noElevation) {
                // Tint alpha is (ln(elevation+1)*4.5+2)/100: elevation 1 gives about 0.051, and
                // elevation 0 skips the tint.
                color = J_2.l(j0.u_2.b(((float) Math.log(elevation + 1) * 4.5F + 2.0F) / 100.0F, colorScheme.t), color);
            }
        }
        return color;
    }
}
