package app.vault.ui;

import app.vault.EntryDraft;

public final class UpdateEntryAction implements G2.a_2 {
    public final int caseIndex;
    public final VaultViewModel viewModel;
    public final String value;

    public UpdateEntryAction(VaultViewModel vaultViewModel, String str, int i) {
        this.caseIndex = i;
        this.viewModel = vaultViewModel;
        this.value = str;
    }

    @Override
    public final Object a() {
        switch (this.caseIndex) {
            case 0:
                // value is used as the entry id here.
                this.viewModel.copyField(this.value, "totp");
                return t2.n_2.a;
            case 1: {
                VaultViewModel vaultViewModel = this.viewModel;
                S2.L draftState;
                Object current;
                EntryDraft entryDraft;
                // Retry until the draft is swapped without a concurrent change.
                do {
                    draftState = vaultViewModel.draftState;
                    current = draftState.getValue();
                    entryDraft = (EntryDraft) current;
                } while (!draftState.j(current, entryDraft != null ? entryDraft.addField(this.value, "", false) : null));
                return t2.n_2.a;
            }
            default: {
                VaultViewModel vaultViewModel2 = this.viewModel;
                S2.L draftState2;
                Object current2;
                EntryDraft entryDraft2;
                // Same retry loop as case 1, so a null draft also stays null.
                do {
                    draftState2 = vaultViewModel2.draftState;
                    current2 = draftState2.getValue();
                    entryDraft2 = (EntryDraft) current2;
                } while (!draftState2.j(current2,
                        entryDraft2 != null
                        ? EntryDraft.copy$default(entryDraft2, this.value, null, null, null, null, null, null, null, null, null, null, 0L, 8189)
                        : null));
                return t2.n_2.a;
            }
        }
    }
}
