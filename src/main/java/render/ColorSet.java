/*
 * Holds four packed color longs: container and content, each in an enabled and a disabled form.
 * copy builds a new set rather than changing this one. Equality goes through PackedColors.equal,
 * and hashing uses the raw long values.
 */
package render;

import compose.ui.PackedColors;

// A set of four colors; copy keeps the current color wherever 16L is passed.
public final class ColorSet {
    public final long containerColor;
    public final long contentColor;
    public final long disabledContainerColor;

    public final long disabledContentColor;

    /**
     * Argument order is container, content, disabled container, disabled content; copy, equals and
     * hashCode follow the same order.
     */
    public ColorSet(long containerColor, long contentColor, long disabledContainerColor, long disabledContentColor) {
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.disabledContainerColor = disabledContainerColor;
        this.disabledContentColor = disabledContentColor;
    }

    /**
     * For example, copy(16L, x, 16L, 16L) returns a set in which only contentColor becomes x.
     * Because 16L means "keep", copy can never set a color whose packed value is 16L; the
     * constructor has to be used for that.
     */
    public final ColorSet copy(final long container, final long content, final long disabledContainer, final long disabledContent) {
        long containerColor;
        if ((containerColor = container) == 16L) {
            containerColor = this.containerColor;
        }
        long contentColor;
        if ((contentColor = content) == 16L) {
            contentColor = this.contentColor;
        }
        long disabledContainerColor;
        if ((disabledContainerColor = disabledContainer) == 16L) {
            disabledContainerColor = this.disabledContainerColor;
        }
        long disabledContentColor;
        if ((disabledContentColor = disabledContent) == 16L) {
            disabledContentColor = this.disabledContentColor;
        }
        return new ColorSet(containerColor, contentColor, disabledContainerColor, disabledContentColor);
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && o instanceof ColorSet) {
            final ColorSet set = (ColorSet)o;
            // Each field is compared pairwise with PackedColors.equal rather than with ==.
            return PackedColors.equal(this.containerColor, set.containerColor) && PackedColors.equal(this.contentColor, set.contentColor) && PackedColors.equal(this.disabledContainerColor, set.disabledContainerColor) && PackedColors.equal(this.disabledContentColor, set.disabledContentColor);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Computes ((container*31 + content)*31 + disabledContainer)*31 + disabledContent, with
        // each term taken from Long.hashCode.
        return Long.hashCode(this.disabledContentColor) + ((Long.hashCode(this.containerColor) * 31 + Long.hashCode(this.contentColor)) * 31 + Long.hashCode(this.disabledContainerColor)) * 31;
    }
}
