package app.vault.ui;

import cloud.ralvifen.password.core.VaultEntryDetail;

public final class CopyFieldAction implements G2.a_2 {
    public final int caseIndex;
    public final VaultViewModel viewModel;
    public final VaultEntryDetail entryDetail;

    public CopyFieldAction(VaultViewModel vaultViewModel, VaultEntryDetail vaultEntryDetail, int i) {
        this.caseIndex = i;
        this.viewModel = vaultViewModel;
        this.entryDetail = vaultEntryDetail;
    }

    @Override
    public final Object a() {
        // caseIndex picks the copied field: 0 is username, 1 is password, 2 is url, and any other
        // value is notes.
        switch (this.caseIndex) {
            case 0:
                this.viewModel.copyField(this.entryDetail.getId(), "username");
                return t2.n_2.a;
            case 1:
                this.viewModel.copyField(this.entryDetail.getId(), "password");
                return t2.n_2.a;
            case 2:
                this.viewModel.copyField(this.entryDetail.getId(), "url");
                return t2.n_2.a;
            default:
                this.viewModel.copyField(this.entryDetail.getId(), "notes");
                return t2.n_2.a;
        }
    }
}
