package app.vault.ui;

import app.functions.Callback;
import app.functions.EffectLambda;
import app.messages.AppUtilsKt;
import app.runtime.UnitValue;
import app.sync.ComposerHelpers;
import app.sync.UiComposer;

/**
 * Composable body shared by two screens. The constructor used decides the kind: state-first draws
 * the full screen content, title-first draws one section.
 */
public final class ScreenContentLambda implements EffectLambda {
    public final int changed;
    public final int kind;
    public final Callback callback;
    public final String title;
    public final VaultActions state;
    public final VaultViewModel viewModel;

    public ScreenContentLambda(VaultActions vaultActions, VaultViewModel vaultViewModel, String str, Callback callback, int i) {
        this.kind = 0;
        this.state = vaultActions;
        this.viewModel = vaultViewModel;
        this.title = str;
        this.callback = callback;
        this.changed = i;
    }

    /**
     * Same fields as the first constructor; only the argument order differs, and it picks the
     * section variant.
     */
    public ScreenContentLambda(String str, VaultActions vaultActions, VaultViewModel vaultViewModel, Callback callback, int i) {
        this.kind = 1;
        this.title = str;
        this.state = vaultActions;
        this.viewModel = vaultViewModel;
        this.callback = callback;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                UiComposer composer = (UiComposer) obj;
                ((Integer) obj2).intValue();
                // Bit 0 is set on the saved flags before they are handed on. The incoming Integer
                // is read but not used.
                int updatedFlags = ComposerHelpers.updateFlags(this.changed | 1);
                AppUtilsKt.screenContent(updatedFlags, this.callback, composer, this.viewModel, this.state, this.title);
                return UnitValue.INSTANCE;
            default:
                UiComposer composer2 = (UiComposer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags2 = ComposerHelpers.updateFlags(this.changed | 1);
                AppUtilsKt.screenSection(updatedFlags2, this.callback, composer2, this.viewModel, this.state, this.title);
                return UnitValue.INSTANCE;
        }
    }
}
