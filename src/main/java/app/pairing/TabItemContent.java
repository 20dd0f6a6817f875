/*
 * Composable slot content for a TabItem. Variant 0 draws the item's icon at size 21 with a null
 * content description; any other variant draws the text of its labelRes string resource with
 * default styling. Two instances over the same item can fill the icon and label slots of one tab.
 */
package app.pairing;

import androidx.compose.ui.res.StringResources_androidKt;
import render.MaterialText;
import render.MaterialIcon;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import compose.foundation.Sizes;

public final class TabItemContent implements Function2<Object, Object, Object> {
    public final int variant;
    public final TabItem item;

    public TabItemContent(TabItem item, int variant) {
        this.variant = variant;
        this.item = item;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Number) obj2).intValue();
        Unit unit = Unit.INSTANCE;
        int i = this.variant;
        TabItem tabItem = this.item;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                // Skips only when no input changed and the composer allows skipping; the label
                // branch applies the same rule.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    MaterialIcon.icon(tabItem.icon, null, Sizes.size(Modifier.Companion, 21), 0L, composer, 432, 8);
                } else {
                    composer.skipToGroupEnd();
                }
                // Breaks to the shared return below, while the label branch returns Unit directly,
                // so both paths give the same result.
                break;
            default:
                Composer composer2 = (Composer) obj;
                if ((intValue & 3) != 2 || !composer2.getSkipping()) {
                    MaterialText.text(StringResources_androidKt.stringResource(tabItem.labelRes, composer2, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
        }
        return unit;
    }
}
