package render;

import androidx.compose.material3.ColorScheme;
import androidx.compose.foundation.layout.a_2;
import j0.u_2;
import z.M_2;

// Default paddings, sizes and colors for buttons.
public abstract class ButtonDefaults {
    // Padding within a button.
    public static final M_2 ContentPadding;
    public static final M_2 TextButtonContentPadding;
    public static final float MinWidth;
    public static final float MinHeight;
    private static final java.util.Map<ColorScheme, ColorSet> BUTTON_COLORS = new java.util.WeakHashMap<>();
    private static final java.util.Map<ColorScheme, ColorSet> TEXT_BUTTON_COLORS = new java.util.WeakHashMap<>();
    static {
        final float wide = 24;
        final float vertical = 8;
        // The values here are 24, 8, 24, 8; TextButtonContentPadding uses 12 in place of 24.
        ContentPadding = new M_2(wide, vertical, wide, vertical);
        final float medium = 16;
        a_2.b(medium, vertical, wide, vertical);
        final float narrow = 12;
        TextButtonContentPadding = new M_2(narrow, vertical, narrow, vertical);
        a_2.b(narrow, vertical, medium, vertical);
        MinWidth = 58;
        MinHeight = 40;
        final float token = FilledButtonTokens.ContainerElevation;
    }

    public static ColorSet buttonColors(final ColorScheme colorScheme) {
        ColorSet colors;
        // Built once per color scheme and cached for it; later calls return that same set.
        if ((colors = BUTTON_COLORS.get(colorScheme)) == null) {
            final float token = FilledButtonTokens.ContainerElevation;
            // The last two colors take alpha 0.12 and 0.38 of their token colors.
            colors = new ColorSet(MaterialColors.colorForToken(colorScheme, 0x1A), MaterialColors.colorForToken(colorScheme, FilledButtonTokens.LabelTextColor), u_2.b(0.12F, MaterialColors.colorForToken(colorScheme, FilledButtonTokens.DisabledContainerColor)), u_2.b(0.38F, MaterialColors.colorForToken(colorScheme, FilledButtonTokens.DisabledLabelTextColor)));
            BUTTON_COLORS.put(colorScheme, colors);
        }
        return colors;
    }

    public static ColorSet textButtonColors(final ColorScheme colorScheme) {
        ColorSet colors;
        // Cached per scheme too. The container and the third color both use u_2.f.
        if ((colors = TEXT_BUTTON_COLORS.get(colorScheme)) == null) {
            final long transparent;
            colors = new ColorSet(transparent = u_2.f, MaterialColors.colorForToken(colorScheme, 0x1A), transparent, u_2.b(0.38F, MaterialColors.colorForToken(colorScheme, 0x12)));
            TEXT_BUTTON_COLORS.put(colorScheme, colors);
        }
        return colors;
    }
}
