package app.vault.ui;

import cloud.ralvifen.password.core.VaultGroup;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import app.vault.EntryDraft;

public final class GroupMenuAction implements Function0<Object> {
    public final int kind;
    public final MutableState dialogState;
    public final VaultGroup group;
    public final VaultViewModel vaultViewModel;

    /**
     * The two constructors differ only in argument order, and that order alone chooses kind. State
     * before group gives kind 0, the draft move.
     */
    public GroupMenuAction(VaultViewModel vaultViewModel, MutableState mutableState2, VaultGroup vaultGroup) {
        this.kind = 0;
        this.vaultViewModel = vaultViewModel;
        this.dialogState = mutableState2;
        this.group = vaultGroup;
    }

    /**
     * Group before state gives kind 1, which deletes the group.
     */
    public GroupMenuAction(VaultViewModel vaultViewModel, VaultGroup vaultGroup, MutableState mutableState2) {
        this.kind = 1;
        this.vaultViewModel = vaultViewModel;
        this.group = vaultGroup;
        this.dialogState = mutableState2;
    }

    @Override
    public final Object invoke() {
        EntryDraft moved;
        switch (this.kind) {
            case 0:
                this.dialogState.setValue(false);
                VaultViewModel vaultViewModel = this.vaultViewModel;
                MutableStateFlow draftFlow;
                Object value;
                // retry until the draft is swapped atomically
                do {
                    // Each pass rereads draftFlow. If another write lands between getValue and
                    // compareAndSet, the set fails and the move is redone on the newer draft. A
                    // null draft stays null.
                    draftFlow = vaultViewModel.draftFlow;
                    value = draftFlow.getValue();
                    EntryDraft entryDraft = (EntryDraft) value;
                    if (entryDraft != null) {
                        // Only groupId changes in the copy. For example, a draft in group "a"
                        // becomes a draft in this group's id, with every other field kept.
                        moved = DraftEdits.withGroup(entryDraft, this.group.getId());
                    } else {
                        moved = null;
                    }
                } while (!draftFlow.compareAndSet(value, moved));
                return Unit.INSTANCE;
            default:
                this.dialogState.setValue(false);
                String id2 = this.group.getId();
                // The dialog is closed first, and the group is then deleted through the view
                // model's groups by the id read just above.
                this.vaultViewModel.groups.delete(id2);
                return Unit.INSTANCE;
        }
    }
}
