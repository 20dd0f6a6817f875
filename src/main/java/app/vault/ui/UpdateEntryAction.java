/*
 * Applies one change keyed by a string value: case 0 copies the totp field of the entry whose id
 * is value, case 1 adds a field named value to the current draft, and any other case sets the
 * draft's kind to value through DraftEdits.withKind.
 */
package app.vault.ui;

import app.vault.EntryDraft;

public final class UpdateEntryAction implements kotlin.jvm.functions.Function0<Object> {
    public final int caseIndex;
    public final VaultViewModel viewModel;
    public final String value;

    public UpdateEntryAction(VaultViewModel vaultViewModel, String str, int i) {
        this.caseIndex = i;
        this.viewModel = vaultViewModel;
        this.value = str;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                this.viewModel.copyField(this.value, "totp");
                return kotlin.Unit.INSTANCE;
            case 1: {
                VaultViewModel vaultViewModel = this.viewModel;
                kotlinx.coroutines.flow.MutableStateFlow draftState;
                Object current;
                EntryDraft entryDraft;
                // Retry until the draft is swapped without a concurrent change.
                do {
                    draftState = vaultViewModel.draftFlow;
                    current = draftState.getValue();
                    entryDraft = (EntryDraft) current;
                } while (!draftState.compareAndSet(current, entryDraft != null ? entryDraft.addField(this.value, "", false) : null));
                return kotlin.Unit.INSTANCE;
            }
            default: {
                VaultViewModel vaultViewModel2 = this.viewModel;
                kotlinx.coroutines.flow.MutableStateFlow draftState2;
                Object current2;
                EntryDraft entryDraft2;
                // Same retry pattern as case 1, so an edit made between the read and the swap is
                // not lost; the new draft is recomputed from the latest value on each retry.
                do {
                    draftState2 = vaultViewModel2.draftFlow;
                    current2 = draftState2.getValue();
                    entryDraft2 = (EntryDraft) current2;
                } while (!draftState2.compareAndSet(current2,
                        entryDraft2 != null
                        ? DraftEdits.withKind(entryDraft2, this.value)
                        : null));
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
