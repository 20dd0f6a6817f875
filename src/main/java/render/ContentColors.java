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

// The theme's shapes (material3's LocalShapes) and the shape for a shape key token, with the
// variants that square two corners.
public abstract class ContentColors {
    /**
     * The current Shapes set, as fromToken reads it.
     */
    @SuppressWarnings("rawtypes")
    public static final ProvidableCompositionLocal LocalShapes;
    static {
        final CompositionLocalDefaults p = CompositionLocalDefaults.SHAPES;
        LocalShapes = CompositionLocalKt.staticCompositionLocalOf(p);
    }

    // Resolves a shape key to a shape from the current Shapes.
    public static final Shape fromToken(final int n, final Composer composer) {
        final Shapes shapes = (Shapes) composer.consume(LocalShapes);
        // Cases follow the shape key's ordinal, n - 1; any index outside 0 to 10 throws
        // NoWhenBranchMatchedException.
        switch (n - 1) {
            case 0: {
                return shapes.getExtraLarge();
            }
            case 1: {
                return top(shapes.getExtraLarge());
            }
            case 2: {
                return shapes.getExtraSmall();
            }
            case 3: {
                return top(shapes.getExtraSmall());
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
                // This zeroes a different pair of corner arguments than top does.
                return shape.copy(new DpCornerSize(f), shape.getTopEnd(), shape.getBottomEnd(), new DpCornerSize(f));
            }
            case 7: {
                return top(shapes.getLarge());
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
     * Builds a variant of shape through copy with its two bottom corners at zero size.
     */
    public static final CornerBasedShape top(final CornerBasedShape shape) {
        final float f = (float)0.0;
        final DpCornerSize corner = new DpCornerSize(f);
        return shape.copy(shape.getTopStart(), shape.getTopEnd(), new DpCornerSize(f), corner);
    }
}
