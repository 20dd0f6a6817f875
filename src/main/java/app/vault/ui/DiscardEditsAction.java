/*
 * The back action of the entry editor. Kind 0 compares the selected entry with the edited draft in
 * draftFlow. When they differ it sets flag to true. Otherwise it clears the selection and pops the
 * page. Any other kind is the confirmed discard: it lowers flag, clears the selection and pops.
 */
package app.vault.ui;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import app.vault.EntryDraft;

public final class DiscardEditsAction
implements Function0<Object> {
    public final int kind;
    public final MutableState flag;
    public final VaultViewModel owner;
    public final UnlockViewModel target;

    public DiscardEditsAction(VaultViewModel vaultViewModel, UnlockViewModel unlockViewModel, MutableState mutableState2, int i) {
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
                EntryDraft entryDraft2 = this.owner.getSelectedEntry();
                // If either draft is null, bl stays false, so the page closes without setting
                // flag.
                if (entryDraft2 != null && (entryDraft = (EntryDraft)this.owner.draftFlow.getValue()) != null) {
                    EntryDraft entryDraft3 = entryDraft2;
                    bl = !entryDraft3.equals(entryDraft);
                }
                if (bl) {
                    this.flag.setValue(Boolean.TRUE);
                } else {
                    this.owner.clearSelection();
                    this.target.popPage();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
        this.flag.setValue(Boolean.FALSE);
        this.owner.clearSelection();
        this.target.popPage();
        return kotlin.Unit.INSTANCE;
    }
}
