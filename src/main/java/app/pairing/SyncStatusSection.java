package app.pairing;

import app.focus.ReceiverActionFunction;
import app.sync.ComposerEmpty;
import app.sync.MutableState2;
import app.ui.vault.VaultUi;
import app.ui2.AppUtils;
import render.ActionButton;
import render.Button;
import render.ColorScheme;
import render.ColorSchemeLocal;

import cloud.ralvifen.password.core.SyncStatus;

import java.text.DateFormat;
import java.util.Date;

/**
 * Sync status block: a heading, one status line, then a set of buttons. Which buttons appear
 * depends on the stored sync status being enabled, not on the enabled flag passed in.
 */
public final class SyncStatusSection implements functions.EffectLambda {
    public final MutableState2 busyState;
    public final boolean enabled;
    /**
     * Holds a Boolean that is read for the status text and for every button's enabled check.
     */
    public final MutableState2 enabledState;
    public final MutableState2 onCopyKey;
    public final MutableState2 onSyncNow;
    public final MutableState2 statusState;
    public final LoadingEvent viewModel;

    public SyncStatusSection(boolean enabled, LoadingEvent viewModel, MutableState2 mutableState, MutableState2 mutableState2, MutableState2 mutableState3, MutableState2 mutableState4, MutableState2 mutableState5) {
        this.enabled = enabled;
        this.viewModel = viewModel;
        this.enabledState = mutableState;
        this.statusState = mutableState2;
        this.busyState = mutableState3;
        this.onSyncNow = mutableState4;
        this.onCopyKey = mutableState5;
    }

    @Override // functions.EffectLambda
    public final Object invoke(Object obj, Object obj2) {
        base.Unit unit = base.Unit.VALUE;
        app.sync.Composer composer = (app.sync.Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) != 2 || !composer.isSkipping()) {
            Button.label(VaultUi.getStringResource(2131689731, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((ColorScheme) composer.readLocal(ColorSchemeLocal.KEY)).bodyStyle, composer, 0, 0, 65534);
            MutableState2 mutableState2 = this.enabledState;
            MutableState2 mutableState = this.statusState;
            boolean enabled = this.enabled;
            String statusText;
            // The first matching case wins, in this order: flag off, state off, non-blank error,
            // status not enabled, never synced, then last sync time. An error therefore hides the
            // later texts even when the status is not enabled.
            if (!enabled) {
                // Each branch wraps its lookup in its own group and closes it before the label is
                // drawn.
                composer.beginGroup(27550142);
                statusText = VaultUi.getStringResource(2131689748, composer);
                composer.finishGroup(false);
            } else if (!((Boolean) mutableState2.getValue()).booleanValue()) {
                composer.beginGroup(27552157);
                statusText = VaultUi.getStringResource(2131689742, composer);
                composer.finishGroup(false);
            } else if (!strings.StringUtils.isBlank(((SyncStatus) mutableState.getValue()).getError())) {
                composer.beginGroup(27554594);
                statusText = VaultUi.getStringResource(AppUtils.stringResIdForCode(((SyncStatus) mutableState.getValue()).getError()), composer);
                composer.finishGroup(false);
            } else if (!((SyncStatus) mutableState.getValue()).getEnabled()) {
                composer.beginGroup(27556863);
                statusText = VaultUi.getStringResource(2131689732, composer);
                composer.finishGroup(false);
            } else if (((SyncStatus) mutableState.getValue()).getLastSync() == 0L) {
                composer.beginGroup(27559229);
                statusText = VaultUi.getStringResource(2131689747, composer);
                composer.finishGroup(false);
            } else {
                composer.beginGroup(27561120);
                // last sync time is kept in seconds
                statusText = VaultUi.getStringResourceFormat(2131689741, new Object[]{DateFormat.getDateTimeInstance().format(new Date(((SyncStatus) mutableState.getValue()).getLastSync() * 1000))}, composer);
                composer.finishGroup(false);
            }
            Button.label(statusText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            // Buttons for an enabled status. The outer group opened here stays open across four
            // nested groups and closes after the last button.
            if (((SyncStatus) mutableState.getValue()).getEnabled()) {
                composer.beginGroup(854549474);
                // Sync now needs not busy, state on and the passed flag on.
                boolean canSyncNow = !VaultUi.isChecked(this.busyState) && ((Boolean) mutableState2.getValue()).booleanValue() && enabled;
                LoadingEvent loadingEvent = this.viewModel;
                composer.beginGroup(27567844);
                boolean syncNowChanged = composer.instanceChanged(loadingEvent);
                Object syncNowAction = composer.cachedValue();
                if (syncNowChanged || syncNowAction == ComposerEmpty.EMPTY) {
                    // Bound reference to the view model's syncNow. It is cast both to
                    // MemberFunction and to ActionCallback, so the cached object has to be both.
                    syncNowAction = new ReceiverActionFunction(0, loadingEvent, LoadingEvent.class, "syncNow", "syncNow()V", 0, 11);
                    composer.setCachedValue(syncNowAction);
                }
                members.MemberFunction syncNowFunction = (members.MemberFunction) syncNowAction;
                composer.finishGroup(false);
                ActionButton.primary((functions.ActionCallback) syncNowFunction, null, canSyncNow, null, null, null, null, null, null, ButtonContents.syncNowLabel, composer, 805306368, 506);
                boolean canRunSyncOption = !((Boolean) this.busyState.getValue()).booleanValue() && ((Boolean) mutableState2.getValue()).booleanValue() && enabled;
                LoadingEvent loadingEvent2 = this.viewModel;
                composer.beginGroup(27572176);
                boolean syncOptionChanged = composer.instanceChanged(loadingEvent2);
                Object syncOptionAction = composer.cachedValue();
                if (syncOptionChanged || syncOptionAction == ComposerEmpty.EMPTY) {
                    syncOptionAction = new ViewModelAction(loadingEvent2, 4);
                    composer.setCachedValue(syncOptionAction);
                }
                functions.ActionCallback actionCallback = (functions.ActionCallback) syncOptionAction;
                composer.finishGroup(false);
                ActionButton.secondary(actionCallback, null, canRunSyncOption, null, null, null, null, null, null, ButtonContents.syncSecondaryLabel, composer, 805306368, 506);
                // Copying the key ignores the passed flag; not busy and state on are enough.
                boolean canCopyKey = !((Boolean) this.busyState.getValue()).booleanValue() && ((Boolean) mutableState2.getValue()).booleanValue();
                LoadingEvent loadingEvent3 = this.viewModel;
                composer.beginGroup(27577704);
                boolean copyKeyChanged = composer.instanceChanged(loadingEvent3);
                Object copyKeyAction = composer.cachedValue();
                if (copyKeyChanged || copyKeyAction == ComposerEmpty.EMPTY) {
                    copyKeyAction = new ReceiverActionFunction(0, loadingEvent3, LoadingEvent.class, "copySyncKey", "copySyncKey()V", 0, 12);
                    composer.setCachedValue(copyKeyAction);
                }
                members.MemberFunction copyKeyFunction = (members.MemberFunction) copyKeyAction;
                composer.finishGroup(false);
                ActionButton.secondary((functions.ActionCallback) copyKeyFunction, null, canCopyKey, null, null, null, null, null, null, ButtonContents.copySyncKeyLabel, composer, 805306368, 506);
                // The dialog button depends only on busy; the state and the flag play no part.
                boolean notBusy = !((Boolean) this.busyState.getValue()).booleanValue();
                composer.beginGroup(27581426);
                // There is no change check, so the StateAction is built once and kept. A new
                // onSyncNow state object is not picked up.
                Object syncDialogAction = composer.cachedValue();
                if (syncDialogAction == ComposerEmpty.EMPTY) {
                    syncDialogAction = new actions.StateAction(this.onSyncNow, 8);
                    composer.setCachedValue(syncDialogAction);
                }
                composer.finishGroup(false);
                ActionButton.plain((functions.ActionCallback) syncDialogAction, null, notBusy, null, null, null, null, null, null, ButtonContents.syncDialogLabel, composer, 805306374, 506);
                composer.finishGroup(false);
            } else {
                // Setup buttons for a status that is not enabled. As in the other branch, this
                // outer group closes after the last button.
                composer.beginGroup(855130135);
                boolean canCreate = !VaultUi.isChecked(this.busyState) && ((Boolean) mutableState2.getValue()).booleanValue() && enabled;
                LoadingEvent loadingEvent4 = this.viewModel;
                composer.beginGroup(27586695);
                boolean createChanged = composer.instanceChanged(loadingEvent4);
                Object createAction = composer.cachedValue();
                if (createChanged || createAction == ComposerEmpty.EMPTY) {
                    createAction = new ReceiverActionFunction(0, loadingEvent4, LoadingEvent.class, "createSync", "createSync()V", 0, 13);
                    composer.setCachedValue(createAction);
                }
                members.MemberFunction createSyncFunction = (members.MemberFunction) createAction;
                composer.finishGroup(false);
                ActionButton.primary((functions.ActionCallback) createSyncFunction, null, canCreate, null, null, null, null, null, null, ButtonContents.createSyncLabel, composer, 805306368, 506);
                boolean canRunSetupOption = !((Boolean) this.busyState.getValue()).booleanValue() && ((Boolean) mutableState2.getValue()).booleanValue() && enabled;
                LoadingEvent loadingEvent5 = this.viewModel;
                composer.beginGroup(27591215);
                boolean setupOptionChanged = composer.instanceChanged(loadingEvent5);
                Object setupOptionAction = composer.cachedValue();
                if (setupOptionChanged || setupOptionAction == ComposerEmpty.EMPTY) {
                    setupOptionAction = new ViewModelAction(loadingEvent5, 5);
                    composer.setCachedValue(setupOptionAction);
                }
                functions.ActionCallback actionCallback2 = (functions.ActionCallback) setupOptionAction;
                composer.finishGroup(false);
                ActionButton.secondary(actionCallback2, null, canRunSetupOption, null, null, null, null, null, null, ButtonContents.setupSecondaryLabel, composer, 805306368, 506);
                // All three setup buttons share the same condition: not busy, state on and flag
                // on.
                boolean canOpenSetupDialog = !((Boolean) this.busyState.getValue()).booleanValue() && ((Boolean) mutableState2.getValue()).booleanValue() && enabled;
                composer.beginGroup(27596908);
                // Built once without a change check, so it keeps the first onCopyKey state it saw.
                Object setupDialogAction = composer.cachedValue();
                if (setupDialogAction == ComposerEmpty.EMPTY) {
                    setupDialogAction = new actions.StateAction(this.onCopyKey, 9);
                    composer.setCachedValue(setupDialogAction);
                }
                functions.ActionCallback actionCallback3 = (functions.ActionCallback) setupDialogAction;
                composer.finishGroup(false);
                ActionButton.plain(actionCallback3, null, canOpenSetupDialog, null, null, null, null, null, null, ButtonContents.setupDialogLabel, composer, 805306374, 506);
                composer.finishGroup(false);
            }
        } else {
            composer.skipGroup();
        }
        return unit;
    }
}
