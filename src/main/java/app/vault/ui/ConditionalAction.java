package app.vault.ui;

import app.callbacks.ActionCallback;
import app.sync.MutableState2;
import app.vault.BuiltInFields;
import app.vault.EntryDraft;
import java.util.Set;

/**
 * Discard-or-confirm callback. Kind 0 asks first when there are edits, and every other kind
 * discards at once.
 */
public final class ConditionalAction
implements ActionCallback {
    public final int kind;
    public final MutableState2 flag;
    public final VaultViewModel owner;
    public final UnlockViewModel target;

    public ConditionalAction(VaultViewModel vaultViewModel, UnlockViewModel unlockViewModel, MutableState2 mutableState2, int i) {
        this.kind = i;
        this.owner = vaultViewModel;
        this.target = unlockViewModel;
        this.flag = mutableState2;
    }

    @Override
    public final Object invoke() {
        EntryDraft entryDraft;
        switch (this.kind) {
            case 0: {
                // only ask for confirmation when the edited draft differs from the stored one
                boolean bl = false;
                EntryDraft entryDraft2 = this.owner.draft;
                // If either draft is null, bl stays false and the selection is cleared without a
                // prompt.
                if (entryDraft2 != null && (entryDraft = (EntryDraft)this.owner.draftState.getValue()) != null) {
                    Set set = BuiltInFields.BUILTIN_FIELDS;
                    // Both drafts are copied with identical arguments before comparing, so neither
                    // side is treated differently. 4095 has all twelve low bits set.
                    EntryDraft entryDraft3 = EntryDraft.copy(entryDraft2, null, null, null, null, null, null, null, null, null, null, null, 0L, 4095);
                    bl = !entryDraft3.equals(EntryDraft.copy(entryDraft, null, null, null, null, null, null, null, null, null, null, null, 0L, 4095));
                }
                if (bl) {
                    this.flag.setValue(Boolean.TRUE);
                } else {
                    this.owner.clearSelection();
                    this.target.deselectAll();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
        // Confirmed discard: close the prompt, then clear the selection in both view models.
        this.flag.setValue(Boolean.FALSE);
        this.owner.clearSelection();
        this.target.deselectAll();
        return kotlin.Unit.INSTANCE;
    }
}
