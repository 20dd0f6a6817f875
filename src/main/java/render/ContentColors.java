package render;

import E.b_2;
import E.d_2;
import j0.N_2;

public abstract class ContentColors {
    /**
     * Despite its name, this local holds an N.D2_2 shape set, as colorFor casts it.
     */
    public static final Q.O0_2 LocalContentColor;
    static {
        final N.k0_2 p = N.k0_2.p;
        LocalContentColor = new Q.O0_2(p);
    }

    // Resolves a shape key to a shape from the current N.D2_2.
    public static final N_2 colorFor(final int n, final Q.p_2 composer) {
        final N.D2_2 shapes = (N.D2_2) composer.k(LocalContentColor);
        // Cases follow the index u.i_2.c returns for n; any index outside 0 to 10 throws G1.c_2.
        switch (u.i_2.c(n)) {
            case 0: {
                return shapes.e;
            }
            case 1: {
                return withDisabledAlpha(shapes.e);
            }
            case 2: {
                return shapes.a;
            }
            case 3: {
                return withDisabledAlpha(shapes.a);
            }
            case 4: {
                return E.e_2.a;
            }
            case 5: {
                return shapes.d;
            }
            case 6: {
                final d_2 shape = shapes.d;
                final float f = (float)0.0;
                // This zeroes a different pair of corner arguments than withDisabledAlpha does.
                return d_2.a(shape, new b_2(f), null, new b_2(f), 6);
            }
            case 7: {
                return withDisabledAlpha(shapes.d);
            }
            case 8: {
                return shapes.c;
            }
            case 9: {
                return j0.J_2.a;
            }
            case 10: {
                return shapes.b;
            }
            default: {
                throw new G1.c_2();
            }
        }
    }

    /**
     * Builds a variant of shape through d_2.a with two zero-size corners. Nothing here reads or
     * changes alpha.
     */
    public static final d_2 withDisabledAlpha(final d_2 shape) {
        final float f = (float)0.0;
        final b_2 corner = new b_2(f);
        return d_2.a(shape, null, new b_2(f), corner, 3);
    }
}
