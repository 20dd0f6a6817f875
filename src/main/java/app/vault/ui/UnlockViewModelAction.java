/*
 * Maps one kind number to one UnlockViewModel action, fixed when the object is built. Kinds 0 to
 * 6, 8, 14 to 16 and every value not listed call popPage. The others touch the quick-unlock offer,
 * the backup prompt or the status.
 */
package app.vault.ui;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Most kinds go back one page. Kind 7 refreshes the status, 9 and 11 dismiss the quick offer, 10 and 13
 * hide the backup prompt, and 12 also opens the export page (ExportKey).
 */
public final class UnlockViewModelAction implements Function0<Object> {
    public final int kind;
    public final UnlockViewModel handler;

    public UnlockViewModelAction(UnlockViewModel vaultUnlockViewModel, int i) {
        this.kind = i;
        this.handler = vaultUnlockViewModel;
    }

    @Override
    public final Object invoke() {
        kotlinx.coroutines.flow.MutableStateFlow stateFlow;
        // The default branch also catches negative kinds and kinds above 16. Each of these pops a
        // page.
        switch (this.kind) {
            case 0:
                this.handler.popPage();
                return Unit.INSTANCE;
            case 1:
                this.handler.popPage();
                return Unit.INSTANCE;
            case 2:
                this.handler.popPage();
                return Unit.INSTANCE;
            case 3:
                this.handler.popPage();
                return Unit.INSTANCE;
            case 4:
                this.handler.popPage();
                return Unit.INSTANCE;
            case 5:
                this.handler.popPage();
                return Unit.INSTANCE;
            case 6:
                this.handler.popPage();
                return Unit.INSTANCE;
            case 7:
                this.handler.refreshStatus();
                return Unit.INSTANCE;
            case 8:
                this.handler.popPage();
                return Unit.INSTANCE;
            // Kinds 9 and 11 run the same steps. The dismissal is persisted through
            // SharedPreferences apply, which updates memory at once and writes to disk
            // asynchronously. pendingCreds is then cleared and the offer hidden.
            case 9:
                UnlockViewModel vaultUnlockViewModel = this.handler;
                vaultUnlockViewModel.prefs.prefs.edit().putBoolean("quick_offer_dismissed", true).apply();
                vaultUnlockViewModel.pendingCreds = null;
                stateFlow = vaultUnlockViewModel.showQuickOffer;
                stateFlow.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 10:
                stateFlow = this.handler.showBackupPrompt;
                stateFlow.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 11:
                UnlockViewModel vaultUnlockViewModel2 = this.handler;
                vaultUnlockViewModel2.prefs.prefs.edit().putBoolean("quick_offer_dismissed", true).apply();
                vaultUnlockViewModel2.pendingCreds = null;
                stateFlow = vaultUnlockViewModel2.showQuickOffer;
                stateFlow.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // The prompt is hidden before ExportKey is pushed. The export page therefore opens
            // with showBackupPrompt already false.
            case 12:
                UnlockViewModel vaultUnlockViewModel3 = this.handler;
                stateFlow = vaultUnlockViewModel3.showBackupPrompt;
                stateFlow.setValue(Boolean.FALSE);
                vaultUnlockViewModel3.pushPage(ExportKey.INSTANCE);
                return Unit.INSTANCE;
            // Kind 13 matches kind 10: it only hides the backup prompt, leaving the back stack as
            // it is.
            case 13:
                UnlockViewModel vaultUnlockViewModel4 = this.handler;
                stateFlow = vaultUnlockViewModel4.showBackupPrompt;
                stateFlow.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 14:
                this.handler.popPage();
                return Unit.INSTANCE;
            case 15:
                this.handler.popPage();
                return Unit.INSTANCE;
            case 16:
                this.handler.popPage();
                return Unit.INSTANCE;
            default:
                this.handler.popPage();
                return Unit.INSTANCE;
        }
    }
}
