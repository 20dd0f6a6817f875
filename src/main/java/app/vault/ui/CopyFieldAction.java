/*
 * Copies one fixed field of a vault entry through VaultViewModel.copyField, with the field chosen
 * by the caseIndex given at construction.
 */
package app.vault.ui;

import cloud.ralvifen.password.core.VaultEntryDetail;

public final class CopyFieldAction implements kotlin.jvm.functions.Function0<Object> {
    public final int caseIndex;
    public final VaultViewModel viewModel;
    public final VaultEntryDetail entryDetail;

    public CopyFieldAction(VaultViewModel vaultViewModel, VaultEntryDetail vaultEntryDetail, int i) {
        this.caseIndex = i;
        this.viewModel = vaultViewModel;
        this.entryDetail = vaultEntryDetail;
    }

    @Override
    public final Object invoke() {
        // 0 copies username, 1 password and 2 url; any other value, for example 3 or -1, copies
        // notes. The entry id is read at call time, not at construction.
        switch (this.caseIndex) {
            case 0:
                this.viewModel.copyField(this.entryDetail.getId(), "username");
                return kotlin.Unit.INSTANCE;
            case 1:
                this.viewModel.copyField(this.entryDetail.getId(), "password");
                return kotlin.Unit.INSTANCE;
            case 2:
                this.viewModel.copyField(this.entryDetail.getId(), "url");
                return kotlin.Unit.INSTANCE;
            default:
                this.viewModel.copyField(this.entryDetail.getId(), "notes");
                return kotlin.Unit.INSTANCE;
        }
    }
}
