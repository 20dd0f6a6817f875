/*
 * Composable content for two sync controls that share a view model and two states. Variant 0 draws
 * a SwitchRow labelled settings_sync, checked from enabledState, with an ArgumentAction of variant
 * 1 over the view model and statusState as its toggle handler, followed by the settings_sync_hint
 * text. Any other variant reads enabledState as a String key and draws a TextButton whose handler
 * is a JoinSyncAction over both states. The same field therefore holds a Boolean in variant 0 and
 * a String in the other, so each caller must pass the matching state or the cast fails.
 */
package app.pairing;

import cloud.ralvifen.password.R;
import render.MaterialLocals;
import render.MaterialColors;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.res.StringResources_androidKt;
import app.ui.vault.VaultUi;
import androidx.compose.material3.ButtonKt;
import render.MaterialText;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class SyncSettingsSection implements Function2<Object, Object, Object> {
    public final int variant;
    public final MutableState enabledState;
    public final MutableState statusState;
    public final PairingViewModel viewModel;

    public SyncSettingsSection(PairingViewModel viewModel, MutableState enabledState, MutableState statusState, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.enabledState = enabledState;
        this.statusState = statusState;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        int i = this.variant;
        PairingViewModel viewModel = this.viewModel;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // Skips only when no input changed and the composer allows skipping.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    String stringResource = StringResources_androidKt.stringResource(R.string.settings_sync, composer, 0);
                    // Reading the state during composition subscribes this scope, so toggling
                    // enabledState recomposes the switch with the new value.
                    boolean booleanValue = ((Boolean) this.enabledState.getValue()).booleanValue();
                    composer.startReplaceGroup(1856934916);
                    boolean changed = composer.changedInstance(viewModel);
                    Object remembered = composer.rememberedValue();
                    // The handler is rebuilt only on first composition or when the view model
                    // instance changes; statusState is captured at that point.
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        remembered = new ArgumentAction(viewModel, 1, this.statusState);
                        composer.updateRememberedValue(remembered);
                    }
                    composer.endReplaceGroup();
                    VaultUi.SwitchRow(stringResource, booleanValue, false, (Function1) remembered, composer, 0);
                    MaterialText.text(StringResources_androidKt.stringResource(R.string.settings_sync_hint, composer, 0), null, MaterialColors.onSurfaceVariantColor((ColorScheme) composer.consume(MaterialLocals.LocalColorScheme)), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((Typography) composer.consume(MaterialLocals.LocalTypography)).getBodyMedium(), composer, 0, 0, 65530);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) != 2 || !composer2.getSkipping()) {
                    // the button is enabled only for a trimmed input of 43 characters
                    boolean validKey = StringsKt.trim((String) this.enabledState.getValue()).toString().length() == 43;
                    composer2.startReplaceGroup(27682003);
                    boolean keyChanged = composer2.changedInstance(viewModel);
                    Object submitAction = composer2.rememberedValue();
                    if (keyChanged || submitAction == Composer.Companion.getEmpty()) {
                        // Variant 0 of JoinSyncAction, taking both states and cached under the
                        // same view-model rule as the switch handler.
                        submitAction = new JoinSyncAction(viewModel, this.enabledState, this.statusState, 0);
                        composer2.updateRememberedValue(submitAction);
                    }
                    composer2.endReplaceGroup();
                    // Example: a key of 43 characters with spaces around it counts as 43 after
                    // trim and enables the button, while 42 or 44 characters leave it disabled.
                    // The cached handler stays the same in both cases.
                    ButtonKt.TextButton((Function0) submitAction, null, validKey, null, null, null, null, null, null, ButtonContents.submitKeyLabel, composer2, 805306368, 506);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
        }
    }
}
