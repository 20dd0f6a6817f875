/*
 * Sets button padding and minimum-size constants once at class load. It also builds four-color
 * ColorSets for filled buttons and for text buttons from a ColorScheme. Each builder first checks
 * its own WeakHashMap and only builds and stores a set on a miss, so repeated calls with one
 * scheme return the same instance. Because the cache keys are weak, a scheme that is no longer
 * referenced anywhere else can drop out of the cache.
 */
package render;

import androidx.compose.material3.ColorScheme;
import compose.foundation.Paddings;
import compose.ui.PackedColors;
import compose.foundation.PaddingValuesImpl;

// Default paddings, sizes and colors for buttons.
public abstract class ButtonDefaults {
    // Padding within a button.
    public static final PaddingValuesImpl ContentPadding;
    public static final PaddingValuesImpl TextButtonContentPadding;
    public static final float MinWidth;
    public static final float MinHeight;
    /**
     * Keys are held weakly and matched through the scheme's equals and hashCode. Filled-button and
     * text-button sets are kept in separate maps.
     */
    private static final java.util.Map<ColorScheme, ColorSet> BUTTON_COLORS = new java.util.WeakHashMap<>();
    private static final java.util.Map<ColorScheme, ColorSet> TEXT_BUTTON_COLORS = new java.util.WeakHashMap<>();
    static {
        final float wide = 24;
        final float vertical = 8;
        // The values here are 24, 8, 24, 8; TextButtonContentPadding uses 12 in place of 24.
        ContentPadding = new PaddingValuesImpl(wide, vertical, wide, vertical);
        final float medium = 16;
        Paddings.paddingValues(medium, vertical, wide, vertical);
        final float narrow = 12;
        // Same vertical value as ContentPadding, but narrower horizontal padding.
        TextButtonContentPadding = new PaddingValuesImpl(narrow, vertical, narrow, vertical);
        Paddings.paddingValues(narrow, vertical, medium, vertical);
        MinWidth = 58;
        MinHeight = 40;
        final float token = FilledButtonTokens.ContainerElevation;
    }

    public static ColorSet buttonColors(final ColorScheme colorScheme) {
        ColorSet colors;
        // Built once per color scheme and cached for it; later calls return that same set.
        if ((colors = BUTTON_COLORS.get(colorScheme)) == null) {
            final float token = FilledButtonTokens.ContainerElevation;
            // The container color comes from token key 0x1A and the content color from the label
            // token. The two disabled colors are the token colors passed through PackedColors.copy
            // with 0.12 and 0.38.
            colors = new ColorSet(MaterialColors.colorForToken(colorScheme, 0x1A), MaterialColors.colorForToken(colorScheme, FilledButtonTokens.LabelTextColor), PackedColors.copy(0.12F, MaterialColors.colorForToken(colorScheme, FilledButtonTokens.DisabledContainerColor)), PackedColors.copy(0.38F, MaterialColors.colorForToken(colorScheme, FilledButtonTokens.DisabledLabelTextColor)));
            BUTTON_COLORS.put(colorScheme, colors);
        }
        return colors;
    }

    public static ColorSet textButtonColors(final ColorScheme colorScheme) {
        ColorSet colors;
        // Cached per scheme too. The container and the third color both use PackedColors.TRANSPARENT.
        if ((colors = TEXT_BUTTON_COLORS.get(colorScheme)) == null) {
            final long transparent;
            // The enabled content color uses the same 0x1A lookup that the filled container uses.
            // The disabled content color is the 0x12 color copied with 0.38.
            colors = new ColorSet(transparent = PackedColors.TRANSPARENT, MaterialColors.colorForToken(colorScheme, 0x1A), transparent, PackedColors.copy(0.38F, MaterialColors.colorForToken(colorScheme, 0x12)));
            TEXT_BUTTON_COLORS.put(colorScheme, colors);
        }
        return colors;
    }
}
