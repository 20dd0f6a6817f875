package render;

import compose.ui.PackedColors;

// A set of four colors; copy keeps the current color wherever 16L is passed.
public final class ColorSet {
    public final long containerColor;
    public final long contentColor;
    public final long disabledColor;

    public final long borderColor;

    /**
     * Argument order is container, content, disabled, border; copy, equals and hashCode follow the
     * same order.
     */
    public ColorSet(long containerColor, long contentColor, long disabledColor, long borderColor) {
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.disabledColor = disabledColor;
        this.borderColor = borderColor;
    }

    /**
     * 16L marks an argument as unspecified and keeps the current field. So copy can never set a
     * color to exactly 16L; for example, copy(16L, x, 16L, 16L) replaces only the content color.
     */
    public final ColorSet copy(final long container, final long content, final long disabled, final long border) {
        long containerColor;
        if ((containerColor = container) == 16L) {
            containerColor = this.containerColor;
        }
        long contentColor;
        if ((contentColor = content) == 16L) {
            contentColor = this.contentColor;
        }
        long disabledColor;
        if ((disabledColor = disabled) == 16L) {
            disabledColor = this.disabledColor;
        }
        long borderColor;
        if ((borderColor = border) == 16L) {
            borderColor = this.borderColor;
        }
        return new ColorSet(containerColor, contentColor, disabledColor, borderColor);
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && o instanceof ColorSet) {
            final ColorSet set = (ColorSet)o;
            // Each field is compared pairwise with PackedColors.equal rather than with ==.
            return PackedColors.equal(this.containerColor, set.containerColor) && PackedColors.equal(this.contentColor, set.contentColor) && PackedColors.equal(this.disabledColor, set.disabledColor) && PackedColors.equal(this.borderColor, set.borderColor);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes all four fields that equals compares, so equal sets hash alike.
        return Long.hashCode(this.borderColor) + ((Long.hashCode(this.containerColor) * 31 + Long.hashCode(this.contentColor)) * 31 + Long.hashCode(this.disabledColor)) * 31;
    }
}
