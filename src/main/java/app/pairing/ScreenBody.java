package app.pairing;

import app.ui.vault.VaultUi;
import render.Button;
import render.Icon;

/**
 * Tab content slots for one TabItem. Variant 0 draws its icon; any other value draws its label
 * text.
 */
public final class ScreenBody implements functions.EffectLambda {
    public final int variant;
    public final TabItem screenState;

    public ScreenBody(TabItem tabItem, int i) {
        this.variant = i;
        this.screenState = tabItem;
    }

    @Override // functions.EffectLambda
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Number) obj2).intValue();
        base.Unit unit = base.Unit.VALUE;
        int i = this.variant;
        TabItem tabItem = this.screenState;
        switch (i) {
            case 0:
                app.sync.Composer composer = (app.sync.Composer) obj;
                // Skipped only when the low two flag bits are 2 and the composer is skipping.
                if ((intValue & 3) != 2 || !composer.isSkipping()) {
                    Icon.draw(tabItem.icon, null, androidx.compose.foundation.layout.c_2.l(ui.ModifierCompanion.INSTANCE, 21), 0L, composer, 432, 8);
                } else {
                    composer.skipGroup();
                }
                break;
            default:
                app.sync.Composer composer2 = (app.sync.Composer) obj;
                if ((intValue & 3) != 2 || !composer2.isSkipping()) {
                    // The label text is looked up from the item's resource id on each composition.
                    Button.label(VaultUi.getStringResource(tabItem.labelRes, composer2), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                } else {
                    composer2.skipGroup();
                }
                return unit;
        }
        return unit;
    }
}
