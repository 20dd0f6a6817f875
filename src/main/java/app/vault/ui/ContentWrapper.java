package app.vault.ui;

/**
 * caseIndex 0 draws VaultSettingsScreen and any other value draws KdfSettingsScreen. Both get the
 * same stored arguments.
 */
public final class ContentWrapper implements G2.e_2 {
    public final int caseIndex;
    public final UnlockViewModel $viewModel;
    public final G2.c_2 $onAction;
    public final c0.q_2 $modifier;
    public final int $$changed;

    public ContentWrapper(UnlockViewModel unlockViewModel, G2.c_2 callback, c0.q_2 modifier, int i, int i2) {
        this.caseIndex = i2;
        this.$viewModel = unlockViewModel;
        this.$onAction = callback;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Q.p_2 composer = (Q.p_2) obj;
        ((Number) obj2).intValue();
        switch (this.caseIndex) {
            case 0:
                // Bit 0 of $$changed is always set before it is passed, in both branches.
                UnlockScreens.VaultSettingsScreen(this.$viewModel, this.$onAction, this.$modifier, composer, Q.d_2.U(this.$$changed | 1));
                return t2.n_2.a;
            default:
                UnlockScreens.KdfSettingsScreen(this.$viewModel, this.$onAction, this.$modifier, composer, Q.d_2.U(this.$$changed | 1));
                return t2.n_2.a;
        }
    }
}
