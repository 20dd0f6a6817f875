/*
 * Composable content for the sync status panel: a sync_status heading, one status line, then one
 * of two button groups picked by the enabled flag of the current SyncStatus. The status line comes
 * from the first matching case in a fixed order: feature unavailable, switch off, error code,
 * status not enabled, never synced, or last sync time. The enabled constructor flag, the Boolean
 * enabledState switch and busyState gate the buttons, while onSyncNow and onCopyKey are only
 * handed to StateAction handlers. Each handler is cached in its own replace group so recomposition
 * reuses it.
 */
package app.pairing;

import cloud.ralvifen.password.R;
import render.MaterialLocals;
import app.focus.ReceiverActionFunction;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.res.StringResources_androidKt;
import app.ui.vault.VaultUi;
import app.ui2.AppUtilsKt;
import androidx.compose.material3.ButtonKt;
import render.MaterialText;
import androidx.compose.material3.Typography;

import cloud.ralvifen.password.core.SyncStatus;

import java.text.DateFormat;
import java.util.Date;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.text.StringsKt;

public final class SyncStatusSection implements Function2<Object, Object, Object> {
    public final MutableState busyState;
    public final boolean enabled;
    public final MutableState enabledState;
    public final MutableState onCopyKey;
    public final MutableState onSyncNow;
    public final MutableState statusState;
    public final PairingViewModel viewModel;

    public SyncStatusSection(boolean enabled, PairingViewModel viewModel, MutableState enabledState, MutableState statusState, MutableState busyState, MutableState onSyncNow, MutableState onCopyKey) {
        this.enabled = enabled;
        this.viewModel = viewModel;
        this.enabledState = enabledState;
        this.statusState = statusState;
        this.busyState = busyState;
        this.onSyncNow = onSyncNow;
        this.onCopyKey = onCopyKey;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips only when the changed flags report no changed input and the composer allows
        // skipping.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            // The heading uses bodyMedium from the typography local; the status line below keeps
            // default styling.
            MaterialText.text(StringResources_androidKt.stringResource(R.string.sync_status, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((Typography) composer.consume(MaterialLocals.LocalTypography)).getBodyMedium(), composer, 0, 0, 65534);
            boolean enabled = this.enabled;
            String statusText;
            // The unavailable case wins over every other, so with enabled false neither the switch
            // nor the status is consulted for the text.
            if (!enabled) {
                // Each branch opens its own replace group with a distinct key, so the
                // stringResource call in one branch never reuses slots written by another when the
                // matching case changes.
                composer.startReplaceGroup(27550142);
                statusText = StringResources_androidKt.stringResource(R.string.sync_status_unavailable, composer, 0);
                composer.endReplaceGroup();
            } else if (!((Boolean) this.enabledState.getValue()).booleanValue()) {
                composer.startReplaceGroup(27552157);
                statusText = StringResources_androidKt.stringResource(R.string.sync_status_off, composer, 0);
                composer.endReplaceGroup();
            } else if (!StringsKt.isBlank(((SyncStatus) this.statusState.getValue()).getError())) {
                composer.startReplaceGroup(27554594);
                statusText = StringResources_androidKt.stringResource(AppUtilsKt.stringResIdForCode(((SyncStatus) this.statusState.getValue()).getError()), composer, 0);
                composer.endReplaceGroup();
            } else if (!((SyncStatus) this.statusState.getValue()).getEnabled()) {
                composer.startReplaceGroup(27556863);
                statusText = StringResources_androidKt.stringResource(R.string.sync_status_disabled, composer, 0);
                composer.endReplaceGroup();
            } else if (((SyncStatus) this.statusState.getValue()).getLastSync() == 0L) {
                composer.startReplaceGroup(27559229);
                statusText = StringResources_androidKt.stringResource(R.string.sync_status_ready, composer, 0);
                composer.endReplaceGroup();
            } else {
                // Example: a lastSync of 90 becomes new Date(90000) after multiplying by 1000. It
                // is formatted with the default locale's date-time style and passed as the single
                // format argument of sync_status_last.
                composer.startReplaceGroup(27561120);
                // last sync time is kept in seconds
                statusText = StringResources_androidKt.stringResource(R.string.sync_status_last, new Object[]{DateFormat.getDateTimeInstance().format(new Date(((SyncStatus) this.statusState.getValue()).getLastSync() * 1000))}, composer, 0);
                composer.endReplaceGroup();
            }
            MaterialText.text(statusText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            // The button group follows the status's own enabled flag, not the enabledState switch,
            // so the switch only gates buttons within a group.
            if (((SyncStatus) this.statusState.getValue()).getEnabled()) {
                // Outer group for the enabled-status buttons, closed after the last button of this
                // branch. Each start needs exactly one end, or the composer's group nesting
                // breaks.
                composer.startReplaceGroup(854549474);
                // Sync now is clickable only when busyState is not checked, the switch is on and
                // the feature is available.
                boolean canSyncNow = !VaultUi.isChecked(this.busyState) && ((Boolean) this.enabledState.getValue()).booleanValue() && enabled;
                composer.startReplaceGroup(27567844);
                boolean syncNowChanged = composer.changedInstance(this.viewModel);
                Object syncNowAction = composer.rememberedValue();
                if (syncNowChanged || syncNowAction == Composer.Companion.getEmpty()) {
                    // A function reference named syncNow that starts a sync; it is cast both to
                    // FunctionReferenceImpl and to Function0, so the cached object has to be both.
                    syncNowAction = new ReceiverActionFunction(0, this.viewModel, PairingViewModel.class, "syncNow", "syncNow()V", 0, 11);
                    composer.updateRememberedValue(syncNowAction);
                }
                FunctionReferenceImpl syncNowFunction = (FunctionReferenceImpl) syncNowAction;
                composer.endReplaceGroup();
                ButtonKt.Button((Function0) syncNowFunction, null, canSyncNow, null, null, null, null, null, null, ButtonContents.syncNowLabel, composer, 805306368, 506);
                // Same three conditions as sync now, but reading the Boolean in busyState
                // directly.
                boolean canRunSyncOption = !((Boolean) this.busyState.getValue()).booleanValue() && ((Boolean) this.enabledState.getValue()).booleanValue() && enabled;
                composer.startReplaceGroup(27572176);
                boolean syncOptionChanged = composer.changedInstance(this.viewModel);
                Object syncOptionAction = composer.rememberedValue();
                if (syncOptionChanged || syncOptionAction == Composer.Companion.getEmpty()) {
                    // StartPairingAction variant 4 backs the secondary button while sync is
                    // enabled; variant 5 takes that role in the other group.
                    syncOptionAction = new StartPairingAction(this.viewModel, 4);
                    composer.updateRememberedValue(syncOptionAction);
                }
                Function0 actionCallback = (Function0) syncOptionAction;
                composer.endReplaceGroup();
                ButtonKt.OutlinedButton(actionCallback, null, canRunSyncOption, null, null, null, null, null, null, ButtonContents.syncSecondaryLabel, composer, 805306368, 506);
                // Copying the key ignores the feature-available flag and needs only not busy and
                // the switch on, so it can still be clicked with enabled false.
                boolean canCopyKey = !((Boolean) this.busyState.getValue()).booleanValue() && ((Boolean) this.enabledState.getValue()).booleanValue();
                composer.startReplaceGroup(27577704);
                boolean copyKeyChanged = composer.changedInstance(this.viewModel);
                Object copyKeyAction = composer.rememberedValue();
                if (copyKeyChanged || copyKeyAction == Composer.Companion.getEmpty()) {
                    // Function reference to copySyncKey on the view model, cached and cast like
                    // the syncNow reference above.
                    copyKeyAction = new ReceiverActionFunction(0, this.viewModel, PairingViewModel.class, "copySyncKey", "copySyncKey()V", 0, 12);
                    composer.updateRememberedValue(copyKeyAction);
                }
                FunctionReferenceImpl copyKeyFunction = (FunctionReferenceImpl) copyKeyAction;
                composer.endReplaceGroup();
                ButtonKt.OutlinedButton((Function0) copyKeyFunction, null, canCopyKey, null, null, null, null, null, null, ButtonContents.copySyncKeyLabel, composer, 805306368, 506);
                // The dialog button requires only that the panel is not busy, so it stays
                // clickable with the switch off or the feature unavailable.
                boolean notBusy = !((Boolean) this.busyState.getValue()).booleanValue();
                composer.startReplaceGroup(27581426);
                // There is no changed check here: the StateAction holds onSyncNow rather than the
                // view model, so it is created on first composition and then kept, even if a
                // different onSyncNow state object is passed later.
                Object syncDialogAction = composer.rememberedValue();
                if (syncDialogAction == Composer.Companion.getEmpty()) {
                    syncDialogAction = new actions.StateAction(this.onSyncNow, 8);
                    composer.updateRememberedValue(syncDialogAction);
                }
                composer.endReplaceGroup();
                ButtonKt.TextButton((Function0) syncDialogAction, null, notBusy, null, null, null, null, null, null, ButtonContents.syncDialogLabel, composer, 805306374, 506);
                // Closes the outer group opened for the enabled-status branch.
                composer.endReplaceGroup();
            } else {
                // Group for a status that is not enabled, offering to create sync instead.
                composer.startReplaceGroup(855130135);
                // Same gate as sync now: not busy, switch on and feature available.
                boolean canCreate = !VaultUi.isChecked(this.busyState) && ((Boolean) this.enabledState.getValue()).booleanValue() && enabled;
                composer.startReplaceGroup(27586695);
                boolean createChanged = composer.changedInstance(this.viewModel);
                Object createAction = composer.rememberedValue();
                if (createChanged || createAction == Composer.Companion.getEmpty()) {
                    // Function reference to createSync on the view model, cached only while the
                    // view model instance stays the same.
                    createAction = new ReceiverActionFunction(0, this.viewModel, PairingViewModel.class, "createSync", "createSync()V", 0, 13);
                    composer.updateRememberedValue(createAction);
                }
                FunctionReferenceImpl createSyncFunction = (FunctionReferenceImpl) createAction;
                composer.endReplaceGroup();
                ButtonKt.Button((Function0) createSyncFunction, null, canCreate, null, null, null, null, null, null, ButtonContents.createSyncLabel, composer, 805306368, 506);
                // The secondary setup button shares the three conditions of the create button.
                boolean canRunSetupOption = !((Boolean) this.busyState.getValue()).booleanValue() && ((Boolean) this.enabledState.getValue()).booleanValue() && enabled;
                composer.startReplaceGroup(27591215);
                boolean setupOptionChanged = composer.changedInstance(this.viewModel);
                Object setupOptionAction = composer.rememberedValue();
                if (setupOptionChanged || setupOptionAction == Composer.Companion.getEmpty()) {
                    setupOptionAction = new StartPairingAction(this.viewModel, 5);
                    composer.updateRememberedValue(setupOptionAction);
                }
                Function0 actionCallback2 = (Function0) setupOptionAction;
                composer.endReplaceGroup();
                ButtonKt.OutlinedButton(actionCallback2, null, canRunSetupOption, null, null, null, null, null, null, ButtonContents.setupSecondaryLabel, composer, 805306368, 506);
                // Unlike the dialog button in the enabled group, this one also requires the switch
                // on and the feature available.
                boolean canOpenSetupDialog = !((Boolean) this.busyState.getValue()).booleanValue() && ((Boolean) this.enabledState.getValue()).booleanValue() && enabled;
                composer.startReplaceGroup(27596908);
                Object setupDialogAction = composer.rememberedValue();
                if (setupDialogAction == Composer.Companion.getEmpty()) {
                    // StateAction over onCopyKey, created once on first composition like the
                    // sync-now dialog handler and never rebuilt.
                    setupDialogAction = new actions.StateAction(this.onCopyKey, 9);
                    composer.updateRememberedValue(setupDialogAction);
                }
                Function0 actionCallback3 = (Function0) setupDialogAction;
                composer.endReplaceGroup();
                ButtonKt.TextButton(actionCallback3, null, canOpenSetupDialog, null, null, null, null, null, null, ButtonContents.setupDialogLabel, composer, 805306374, 506);
                // Closes the group opened for the not-enabled branch.
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return unit;
    }
}
