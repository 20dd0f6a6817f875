/*
 * Stores the arguments of a settings screen call so Compose can call it again as a two-argument
 * function; invoke draws the chosen screen with the given Composer and returns Unit.
 */
package app.vault.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * caseIndex 0 draws VaultSettingsScreen and any other value draws KdfSettingsScreen. Both get the
 * same stored arguments.
 */
public final class VaultSettingsRecompose implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int caseIndex;
    public final UnlockViewModel $viewModel;
    public final kotlin.jvm.functions.Function1 $onAction;
    public final androidx.compose.ui.Modifier $modifier;
    public final int $$changed;

    /**
     * The changed flags come before the case index: i goes to $$changed and i2 to caseIndex.
     */
    public VaultSettingsRecompose(UnlockViewModel unlockViewModel, kotlin.jvm.functions.Function1 callback, androidx.compose.ui.Modifier modifier, int i, int i2) {
        this.caseIndex = i2;
        this.$viewModel = unlockViewModel;
        this.$onAction = callback;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        switch (this.caseIndex) {
            case 0:
                // Bit 0 of $$changed is always set before it is passed, in both branches.
                VaultSettingsScreens.VaultSettingsScreen(this.$viewModel, this.$onAction, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return kotlin.Unit.INSTANCE;
            default:
                // Any caseIndex other than 0, such as 1 or -1, ends here.
                VaultSettingsScreens.KdfSettingsScreen(this.$viewModel, this.$onAction, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
