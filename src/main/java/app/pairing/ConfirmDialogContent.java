package app.pairing;

import app.sync.ComposerEmpty;
import app.sync.MutableState2;
import render.ActionButton;

/**
 * Dialog buttons. Variant 0 draws the disable button and any other value the disconnect button,
 * each backed by a DismissDialogAction of variant 0 or 1.
 */
public final class ConfirmDialogContent implements functions.EffectLambda {
    public final int variant;
    public final MutableState2 enabledState;
    public final LoadingEvent viewModel;

    public ConfirmDialogContent(LoadingEvent viewModel, MutableState2 mutableState, int i) {
        this.variant = i;
        this.viewModel = viewModel;
        this.enabledState = mutableState;
    }

    @Override // functions.EffectLambda
    public final Object invoke(Object obj, Object obj2) {
        base.Unit unit = base.Unit.VALUE;
        int intValue = ((Number) obj2).intValue();
        LoadingEvent loadingEvent = this.viewModel;
        MutableState2 mutableState = this.enabledState;
        switch (this.variant) {
            case 0:
                app.sync.Composer composer = (app.sync.Composer) obj;
                // Skipped only when the low two flag bits are 2 and the composer is skipping.
                if ((intValue & 3) != 2 || !composer.isSkipping()) {
                    composer.beginGroup(-362769136);
                    // Only the view model instance is compared. A different state object passed
                    // with the same view model keeps the earlier cached action.
                    boolean changed = composer.instanceChanged(loadingEvent);
                    Object remembered = composer.cachedValue();
                    if (changed || remembered == ComposerEmpty.EMPTY) {
                        remembered = new DismissDialogAction(loadingEvent, mutableState, 0);
                        composer.setCachedValue(remembered);
                    }
                    composer.finishGroup(false);
                    ActionButton.plain((functions.ActionCallback) remembered, null, false, null, null, null, null, null, null, ButtonContents.disableLabel, composer, 805306368, 510);
                } else {
                    composer.skipGroup();
                }
                return unit;
            default:
                app.sync.Composer composer2 = (app.sync.Composer) obj;
                if ((intValue & 3) != 2 || !composer2.isSkipping()) {
                    composer2.beginGroup(27701896);
                    boolean disconnectChanged = composer2.instanceChanged(loadingEvent);
                    Object disconnectAction = composer2.cachedValue();
                    if (disconnectChanged || disconnectAction == ComposerEmpty.EMPTY) {
                        // Variant 1 makes the action clear the state and then start syncing with a
                        // disconnect action instead of disabling.
                        disconnectAction = new DismissDialogAction(loadingEvent, mutableState, 1);
                        composer2.setCachedValue(disconnectAction);
                    }
                    composer2.finishGroup(false);
                    ActionButton.plain((functions.ActionCallback) disconnectAction, null, false, null, null, null, null, null, null, ButtonContents.disconnectLabel, composer2, 805306368, 510);
                } else {
                    composer2.skipGroup();
                }
                return unit;
        }
    }
}
