package app.vault.ui;

import cloud.ralvifen.password.core.VaultEntryDetail;
import cloud.ralvifen.password.core.VaultField;

public final class CopyCustomFieldAction implements G2.a_2 {
    public final int caseIndex;
    public final VaultViewModel viewModel;
    public final VaultEntryDetail entryDetail;
    public final VaultField field;

    public CopyCustomFieldAction(VaultViewModel vaultViewModel, VaultEntryDetail vaultEntryDetail, VaultField vaultField, int i) {
        this.caseIndex = i;
        this.viewModel = vaultViewModel;
        this.entryDetail = vaultEntryDetail;
        this.field = vaultField;
    }

    @Override
    public final Object a() {
        switch (this.caseIndex) {
            case 0:
                // The "field:" prefix keeps custom names apart from the built-in keys. A field
                // named "password" becomes "field:password", not "password".
                this.viewModel.copyField(this.entryDetail.getId(), "field:" + this.field.getName());
                return t2.n_2.a;
            // Same key as case 0.
            default:
                this.viewModel.copyField(this.entryDetail.getId(), "field:" + this.field.getName());
                return t2.n_2.a;
        }
    }
}
