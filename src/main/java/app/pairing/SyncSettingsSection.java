package app.pairing;

import app.sync.ComposerEmpty;
import app.sync.MutableState2;
import app.ui.vault.VaultUi;
import render.ActionButton;
import render.Button;
import render.ColorScheme;
import render.ColorScheme2;
import render.ColorSchemeLocal;
import render.LocalColors;

/**
 * Composable body for the sync settings, chosen by variant. Variant 0 draws the sync switch row
 * and a muted hint label; any other value draws the key submit button.
 */
public final class SyncSettingsSection implements functions.EffectLambda {
    public final int variant;
    /**
     * In variant 0 this state holds a Boolean that drives the switch. In other variants it holds
     * the entered key as a String.
     */
    public final MutableState2 enabledState;
    public final MutableState2 statusState;
    public final LoadingEvent viewModel;

    public SyncSettingsSection(LoadingEvent viewModel, MutableState2 mutableState, MutableState2 mutableState2, int i) {
        this.variant = i;
        this.viewModel = viewModel;
        this.enabledState = mutableState;
        this.statusState = mutableState2;
    }

    @Override // functions.EffectLambda
    public final Object invoke(Object obj, Object obj2) {
        base.Unit unit = base.Unit.VALUE;
        int i = this.variant;
        LoadingEvent loadingEvent = this.viewModel;
        MutableState2 mutableState2 = this.enabledState;
        switch (i) {
            case 0:
                app.sync.Composer composer = (app.sync.Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // Draws unless the low two flag bits are 2 while the composer is skipping; in that
                // case the group is skipped and the earlier output kept.
                if ((intValue & 3) != 2 || !composer.isSkipping()) {
                    String stringResource = VaultUi.getStringResource(2131689715, composer);
                    boolean booleanValue = ((Boolean) mutableState2.getValue()).booleanValue();
                    composer.beginGroup(1856934916);
                    // The switch callback is rebuilt only when the view model instance changes or
                    // nothing is cached yet, so the row gets the same callback object across
                    // recompositions.
                    boolean changed = composer.instanceChanged(loadingEvent);
                    Object remembered = composer.cachedValue();
                    if (changed || remembered == ComposerEmpty.EMPTY) {
                        remembered = new CollectScope(loadingEvent, 1, this.statusState);
                        composer.setCachedValue(remembered);
                    }
                    composer.finishGroup(false);
                    VaultUi.SwitchRow(stringResource, booleanValue, false, (functions.Callback) remembered, composer, 0);
                    Button.label(VaultUi.getStringResource(2131689716, composer), null, ((ColorScheme2) composer.readLocal(LocalColors.KEY)).mutedColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((ColorScheme) composer.readLocal(ColorSchemeLocal.KEY)).bodyStyle, composer, 0, 0, 65530);
                } else {
                    composer.skipGroup();
                }
                return unit;
            default:
                app.sync.Composer composer2 = (app.sync.Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) != 2 || !composer2.isSkipping()) {
                    // the button is enabled only for a trimmed input of 43 characters
                    boolean validKey = strings.StringUtils.trim((String) mutableState2.getValue()).toString().length() == 43;
                    composer2.beginGroup(27682003);
                    // Only a new view model rebuilds the submit action. Passing different state
                    // objects with the same view model keeps the earlier cached action.
                    boolean keyChanged = composer2.instanceChanged(loadingEvent);
                    Object submitAction = composer2.cachedValue();
                    if (keyChanged || submitAction == ComposerEmpty.EMPTY) {
                        submitAction = new CapturedAction(loadingEvent, mutableState2, this.statusState, 0);
                        composer2.setCachedValue(submitAction);
                    }
                    composer2.finishGroup(false);
                    ActionButton.plain((functions.ActionCallback) submitAction, null, validKey, null, null, null, null, null, null, ButtonContents.submitKeyLabel, composer2, 805306368, 506);
                } else {
                    composer2.skipGroup();
                }
                return unit;
        }
    }
}
