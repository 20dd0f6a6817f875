/*
 * Both variants cache a StartPairingAction over the view model in the composition and rebuild it
 * only when the view model instance changes. Variant 0 draws the recovery_hint text and then puts
 * action variant 2 behind an OutlinedButton; other variants put action variant 3 behind a
 * TextButton. Text colour and style come from the current theme's colour scheme and typography
 * locals.
 */
package app.pairing;

import cloud.ralvifen.password.R;
import render.MaterialLocals;
import render.MaterialColors;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.material3.ButtonKt;
import render.MaterialText;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Pairing offers chosen by variant. Variant 0 shows a muted label and a secondary button; any
 * other value shows a single plain button. Both build their action from the view model:
 * variant 0 is the recovery-key hint with "pair with a computer" (this
 * device invites the other), the other variant "pair with a phone" (this device is invited).
 */
public final class PairingOfferSection implements Function2<Object, Object, Object> {
    public final int variant;
    public final PairingViewModel viewModel;

    public PairingOfferSection(PairingViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        PairingViewModel viewModel = this.viewModel;
        // obj2 is the changed-flags integer; it is read before the switch because both branches
        // need it.
        int intValue = ((Number) obj2).intValue();
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                // Draws unless the flags report no changed input and the composer allows skipping;
                // in that case skipToGroupEnd keeps the earlier output.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    // The hint's colour and bodyMedium style are looked up from composition locals
                    // here, so a theme change recomposes this text with the new values.
                    MaterialText.text(StringResources_androidKt.stringResource(R.string.recovery_hint, composer, 0), null, MaterialColors.onSurfaceVariantColor((ColorScheme) composer.consume(MaterialLocals.LocalColorScheme)), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((Typography) composer.consume(MaterialLocals.LocalTypography)).getBodyMedium(), composer, 0, 0, 65530);
                    composer.startReplaceGroup(1856977288);
                    boolean changed = composer.changedInstance(viewModel);
                    Object remembered = composer.rememberedValue();
                    // Empty is the marker for a slot with no stored value yet, as on first
                    // composition.
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        // Variant 2 of StartPairingAction; the sync status panel uses variants 4
                        // and 5 for its own buttons.
                        remembered = new StartPairingAction(viewModel, 2);
                        composer.updateRememberedValue(remembered);
                    }
                    composer.endReplaceGroup();
                    ButtonKt.OutlinedButton((Function0) remembered, null, false, null, null, null, null, null, null, ButtonContents.sectionActionLabel, composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                Composer composer2 = (Composer) obj;
                if ((intValue & 3) != 2 || !composer2.getSkipping()) {
                    composer2.startReplaceGroup(1857031209);
                    boolean dialogChanged = composer2.changedInstance(viewModel);
                    Object dialogAction = composer2.rememberedValue();
                    if (dialogChanged || dialogAction == Composer.Companion.getEmpty()) {
                        // Variant 3 of StartPairingAction, cached under the same rebuild rule as
                        // the handler in variant 0.
                        dialogAction = new StartPairingAction(viewModel, 3);
                        composer2.updateRememberedValue(dialogAction);
                    }
                    composer2.endReplaceGroup();
                    ButtonKt.TextButton((Function0) dialogAction, null, false, null, null, null, null, null, null, ButtonContents.dialogActionLabel, composer2, 805306368, 510);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
        }
    }
}
