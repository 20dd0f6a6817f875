package render;

import compose.foundation.DpCornerSize;
import androidx.compose.foundation.shape.CornerBasedShape;
import androidx.compose.material3.Shapes;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;

public abstract class ContentColors {
    /**
     * Despite its name, this local holds a Shapes set, as colorFor casts it.
     */
    @SuppressWarnings("rawtypes")
    public static final ProvidableCompositionLocal LocalContentColor;
    static {
        final CompositionLocalDefaults p = CompositionLocalDefaults.SHAPES;
        LocalContentColor = CompositionLocalKt.staticCompositionLocalOf(p);
    }

    // Resolves a shape key to a shape from the current Shapes.
    public static final Shape colorFor(final int n, final Composer composer) {
        final Shapes shapes = (Shapes) composer.consume(LocalContentColor);
        // Cases follow the shape key's ordinal, n - 1; any index outside 0 to 10 throws
        // NoWhenBranchMatchedException.
        switch (n - 1) {
            case 0: {
                return shapes.getExtraLarge();
            }
            case 1: {
                return withDisabledAlpha(shapes.getExtraLarge());
            }
            case 2: {
                return shapes.getExtraSmall();
            }
            case 3: {
                return withDisabledAlpha(shapes.getExtraSmall());
            }
            case 4: {
                return RoundedCornerShapeKt.getCircleShape();
            }
            case 5: {
                return shapes.getLarge();
            }
            case 6: {
                final CornerBasedShape shape = shapes.getLarge();
                final float f = (float)0.0;
                // This zeroes a different pair of corner arguments than withDisabledAlpha does.
                return shape.copy(new DpCornerSize(f), shape.getTopEnd(), shape.getBottomEnd(), new DpCornerSize(f));
            }
            case 7: {
                return withDisabledAlpha(shapes.getLarge());
            }
            case 8: {
                return shapes.getMedium();
            }
            case 9: {
                return RectangleShapeKt.getRectangleShape();
            }
            case 10: {
                return shapes.getSmall();
            }
            default: {
                throw new kotlin.NoWhenBranchMatchedException();
            }
        }
    }

    /**
     * Builds a variant of shape through copy with two zero-size corners. Nothing here reads or
     * changes alpha.
     */
    public static final CornerBasedShape withDisabledAlpha(final CornerBasedShape shape) {
        final float f = (float)0.0;
        final DpCornerSize corner = new DpCornerSize(f);
        return shape.copy(shape.getTopStart(), shape.getTopEnd(), new DpCornerSize(f), corner);
    }
}
