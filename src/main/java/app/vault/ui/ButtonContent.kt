/*
 * Draws a button's text label inside a Compose row, choosing the label by an integer variant. Each
 * call maps the variant to a string resource id, reads that string through the caller's composer,
 * and hands it to MaterialText.text. The companion object holds one shared instance for each
 * variant from 0 to 29.
 */
package app.vault.ui

import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.RowScope
import compose.ui.StringResources

/** Button label content per [variant]; variant 16 shows nothing. */
class ButtonContent(val variant: Int) : Function3<RowScope, Composer, Int, Unit> {
    /**
     * Takes the composer and change flags that Compose passes to a row-content lambda, and uses
     * that same composer for both the string lookup and the text call.
     */
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // When bit 4 of changed is set, bit 0 is clear and composer reports skipping, the group is skipped
        // and nothing is drawn.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // This return runs before the lookup, which is why the when below has no case for 16;
        // without it, 16 would fall to the else id and show a label.
        if (variant == 16) return
        // Several variants share one id: 0 and 1; 8, 11 and 21; 13 and 14; 18, 19 and 20. Any
        // other unlisted value, such as 29 or a negative number, gets the else id.
        val labelId = when (variant) {
            0 -> 2131689938
            1 -> 2131689938
            2 -> 2131689932
            3 -> 2131689928
            4 -> 2131689941
            5 -> 2131689922
            6 -> 2131689935
            7 -> 2131689782
            8 -> 2131689572
            9 -> 2131689776
            10 -> 2131689774
            11 -> 2131689572
            12 -> 2131689778
            13 -> 2131689588
            14 -> 2131689588
            15 -> 2131689903
            17 -> 2131689882
            18 -> 2131689792
            19 -> 2131689792
            20 -> 2131689792
            21 -> 2131689572
            22 -> 2131689919
            23 -> 2131689765
            24 -> 2131689763
            25 -> 2131689762
            26 -> 2131689869
            27 -> 2131689844
            28 -> 2131689837
            else -> 2131689855
        }
        render.MaterialText.text(
            StringResources.text(labelId, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
            0, null, null, composer, 0, 0, 131070
        )
    }

    /**
     * Shared, preallocated instances let callers pass a fixed lambda object rather than creating
     * one on each use; buttonVariant29 resolves to the else label.
     */
    companion object {
        @JvmField val buttonVariant0 = ButtonContent(0)
        @JvmField val buttonVariant1 = ButtonContent(1)
        @JvmField val buttonVariant2 = ButtonContent(2)
        @JvmField val buttonVariant3 = ButtonContent(3)
        @JvmField val buttonVariant4 = ButtonContent(4)
        @JvmField val buttonVariant5 = ButtonContent(5)
        @JvmField val buttonVariant6 = ButtonContent(6)
        @JvmField val buttonVariant7 = ButtonContent(7)
        @JvmField val buttonVariant8 = ButtonContent(8)
        @JvmField val buttonVariant9 = ButtonContent(9)
        @JvmField val buttonVariant10 = ButtonContent(10)
        @JvmField val buttonVariant11 = ButtonContent(11)
        @JvmField val buttonVariant12 = ButtonContent(12)
        @JvmField val buttonVariant13 = ButtonContent(13)
        @JvmField val buttonVariant14 = ButtonContent(14)
        @JvmField val buttonVariant15 = ButtonContent(15)
        @JvmField val buttonVariant16 = ButtonContent(16)
        @JvmField val buttonVariant17 = ButtonContent(17)
        @JvmField val buttonVariant18 = ButtonContent(18)
        @JvmField val buttonVariant19 = ButtonContent(19)
        @JvmField val buttonVariant20 = ButtonContent(20)
        @JvmField val buttonVariant21 = ButtonContent(21)
        @JvmField val buttonVariant22 = ButtonContent(22)
        @JvmField val buttonVariant23 = ButtonContent(23)
        @JvmField val buttonVariant24 = ButtonContent(24)
        @JvmField val buttonVariant25 = ButtonContent(25)
        @JvmField val buttonVariant26 = ButtonContent(26)
        @JvmField val buttonVariant27 = ButtonContent(27)
        @JvmField val buttonVariant28 = ButtonContent(28)
        @JvmField val buttonVariant29 = ButtonContent(29)
    }
}
