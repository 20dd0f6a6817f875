/*
 * Copies one custom field of a vault entry when invoked, asking the VaultViewModel to copy a key
 * built from the field's name.
 */
package app.vault.ui;

import cloud.ralvifen.password.core.VaultEntryDetail;
import cloud.ralvifen.password.core.VaultField;

public final class CopyCustomFieldAction implements kotlin.jvm.functions.Function0<Object> {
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
    public final Object invoke() {
        // Both caseIndex branches make the same call: for a field named PIN, copyField receives
        // the entry's id and the key "field:PIN".
        switch (this.caseIndex) {
            case 0:
                this.viewModel.copyField(this.entryDetail.getId(), "field:" + this.field.getName());
                return kotlin.Unit.INSTANCE;
            default:
                this.viewModel.copyField(this.entryDetail.getId(), "field:" + this.field.getName());
                return kotlin.Unit.INSTANCE;
        }
    }
}
