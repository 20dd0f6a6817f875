/*
 * Holds the arguments of one VaultUi.EntryEditorForm call, so invoke can repeat that call with the
 * same draft, map, list, view model and callbacks. The first invoke argument must be the Composer,
 * which is the only value supplied per call.
 */
package app.vault.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.ui.vault.VaultUi;
import app.vault.EntryDraft;
import java.util.LinkedHashMap;
import java.util.List;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Recomposition wrapper. It redraws VaultEntryDetail with the arguments captured at construction.
 */
public final class EntryEditorFormRecompose implements Function2<Object, Object, Object> {
    /**
     * Never changed after construction, so every invoke derives identical flags from it.
     */
    public final int $changed;
    public final EntryDraft settings;
    public final LinkedHashMap entries;
    public final List items;
    public final VaultViewModel owner;
    public final Function1 onSave;
    public final Function0 onCancel;

    /**
     * Arguments arrive in the order EntryEditorForm takes them, with the change flags last.
     */
    public EntryEditorFormRecompose(EntryDraft settings, LinkedHashMap linkedHashMap, List list, VaultViewModel vaultViewModel, Function1 callback, Function0 onCancel, int $changed) {
        this.settings = settings;
        this.entries = linkedHashMap;
        this.items = list;
        this.owner = vaultViewModel;
        this.onSave = callback;
        this.onCancel = onCancel;
        this.$changed = $changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // $changed | 1 sets the lowest bit, so 2 becomes 3. The second invoke argument is unboxed
        // and its value dropped.
        VaultUi.EntryEditorForm(this.settings, this.entries, this.items, this.owner, this.onSave, this.onCancel, (androidx.compose.runtime.Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
