package app.pairing;

import app.sync.ComposerEmpty;
import app.ui.vault.VaultUi;
import render.ActionButton;
import render.Button;
import render.ColorScheme;
import render.ColorScheme2;
import render.ColorSchemeLocal;
import render.LocalColors;

/**
 * Vault action sections chosen by variant. Variant 0 shows a muted label and a secondary button;
 * any other value shows a single plain button. Both build their action from the view model.
 */
public final class VaultActionsSection implements functions.EffectLambda {
    public final int variant;
    public final LoadingEvent viewModel;

    public VaultActionsSection(LoadingEvent loadingEvent, int variantValue) {
        this.variant = variantValue;
        this.viewModel = loadingEvent;
    }

    @Override // functions.EffectLambda
    public final Object invoke(Object obj, Object obj2) {
        base.Unit unit = base.Unit.VALUE;
        LoadingEvent loadingEvent = this.viewModel;
        int intValue = ((Number) obj2).intValue();
        int variantValue = this.variant;
        // Selector passed to ViewModelAction in variant 0; the other variant passes 3.
        int i = 2;
        switch (variantValue) {
            case 0:
                app.sync.Composer composer = (app.sync.Composer) obj;
                // Skipped only when the low two flag bits are 2 and the composer is skipping.
                if ((intValue & 3) != 2 || !composer.isSkipping()) {
                    Button.label(VaultUi.getStringResource(2131689708, composer), null, ((ColorScheme2) composer.readLocal(LocalColors.KEY)).mutedColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((ColorScheme) composer.readLocal(ColorSchemeLocal.KEY)).bodyStyle, composer, 0, 0, 65530);
                    composer.beginGroup(1856977288);
                    // The action is cached inside its own group. It is rebuilt only when the view
                    // model instance changes or nothing has been cached yet.
                    boolean changed = composer.instanceChanged(loadingEvent);
                    Object remembered = composer.cachedValue();
                    if (changed || remembered == ComposerEmpty.EMPTY) {
                        remembered = new ViewModelAction(loadingEvent, i);
                        composer.setCachedValue(remembered);
                    }
                    composer.finishGroup(false);
                    ActionButton.secondary((functions.ActionCallback) remembered, null, false, null, null, null, null, null, null, ButtonContents.sectionActionLabel, composer, 805306368, 510);
                } else {
                    composer.skipGroup();
                }
                return unit;
            default:
                app.sync.Composer composer2 = (app.sync.Composer) obj;
                if ((intValue & 3) != 2 || !composer2.isSkipping()) {
                    composer2.beginGroup(1857031209);
                    boolean dialogChanged = composer2.instanceChanged(loadingEvent);
                    Object dialogAction = composer2.cachedValue();
                    if (dialogChanged || dialogAction == ComposerEmpty.EMPTY) {
                        dialogAction = new ViewModelAction(loadingEvent, 3);
                        composer2.setCachedValue(dialogAction);
                    }
                    composer2.finishGroup(false);
                    ActionButton.plain((functions.ActionCallback) dialogAction, null, false, null, null, null, null, null, null, ButtonContents.dialogActionLabel, composer2, 805306368, 510);
                } else {
                    composer2.skipGroup();
                }
                return unit;
        }
    }
}
