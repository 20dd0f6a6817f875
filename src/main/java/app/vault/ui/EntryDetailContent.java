package app.vault.ui;

import app.messages.AppUtilsKt;
import cloud.ralvifen.password.core.VaultEntryDetail;

import java.util.List;

/**
 * Keeps every argument of renderDetail, so each invoke repeats the call with the same values. Only
 * the composer comes from the caller.
 */
public final class EntryDetailContent implements G2.e_2 {
    public final VaultEntryDetail entryDetail;
    public final VaultViewModel viewModel;
    public final String entryName;
    public final List customFields;
    public final boolean showPassword;
    public final G2.a_2 onBack;
    public final G2.c_2 onCopy;
    public final G2.c_2 onEdit;
    public final int changedFlags;

    public EntryDetailContent(VaultEntryDetail vaultEntryDetail, VaultViewModel vaultViewModel, String str, List list, boolean z, G2.a_2 actionCallback, G2.c_2 callback, G2.c_2 callback2, int i) {
        this.entryDetail = vaultEntryDetail;
        this.viewModel = vaultViewModel;
        this.entryName = str;
        this.customFields = list;
        this.showPassword = z;
        this.onBack = actionCallback;
        this.onCopy = callback;
        this.onEdit = callback2;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Q.p_2 composer = (Q.p_2) obj;
        ((Integer) obj2).intValue();
        // Bit 0 of changedFlags is always set on the way in, so a stored 4 is passed as 5.
        AppUtilsKt.renderDetail(this.entryDetail, this.viewModel, this.entryName, this.customFields, this.showPassword, this.onBack, this.onCopy, this.onEdit, composer, Q.d_2.U(this.changedFlags | 1));
        return t2.n_2.a;
    }
}
