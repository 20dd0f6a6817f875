/*
 * Composable button content for a confirm dialog: each variant draws a TextButton whose click
 * handler is a ConfirmDialogAction sharing this object's view model and enabled state. The handler
 * is kept in the composition's remembered slot, so recomposition reuses one handler object instead
 * of allocating a new one each pass. It is rebuilt only when the view model instance changes.
 */
package app.pairing;

import androidx.compose.runtime.MutableState;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Dialog buttons. Variant 0 draws the disable button and any other value the disconnect button,
 * each backed by a ConfirmDialogAction of variant 0 or 1.
 */
public final class ConfirmDialogContent implements Function2<Object, Object, Object> {
    public final int variant;
    public final MutableState enabledState;
    public final PairingViewModel viewModel;

    public ConfirmDialogContent(PairingViewModel viewModel, MutableState enabledState, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.enabledState = enabledState;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        // obj is the Composer and obj2 is the changed-flags integer that Compose passes to every
        // composable lambda.
        int intValue = ((Number) obj2).intValue();
        PairingViewModel viewModel = this.viewModel;
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                // Draws unless the flags say no input changed and the composer may skip; in that
                // case skipToGroupEnd keeps the previous output.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    composer.startReplaceGroup(-362769136);
                    boolean changed = composer.changedInstance(viewModel);
                    Object remembered = composer.rememberedValue();
                    // Empty marks the first composition, when the slot holds nothing yet.
                    // enabledState is not compared, so a different state object with the same view
                    // model keeps the earlier handler.
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        remembered = new ConfirmDialogAction(viewModel, this.enabledState, 0);
                        composer.updateRememberedValue(remembered);
                    }
                    composer.endReplaceGroup();
                    ButtonKt.TextButton((Function0) remembered, null, false, null, null, null, null, null, null, ButtonContents.disableLabel, composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                Composer composer2 = (Composer) obj;
                if ((intValue & 3) != 2 || !composer2.getSkipping()) {
                    composer2.startReplaceGroup(27701896);
                    boolean disconnectChanged = composer2.changedInstance(viewModel);
                    Object disconnectAction = composer2.rememberedValue();
                    if (disconnectChanged || disconnectAction == Composer.Companion.getEmpty()) {
                        // Variant 1 of ConfirmDialogAction takes the start-syncing path rather
                        // than turning the switch off.
                        disconnectAction = new ConfirmDialogAction(viewModel, this.enabledState, 1);
                        composer2.updateRememberedValue(disconnectAction);
                    }
                    composer2.endReplaceGroup();
                    ButtonKt.TextButton((Function0) disconnectAction, null, false, null, null, null, null, null, null, ButtonContents.disconnectLabel, composer2, 805306368, 510);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
        }
    }
}
