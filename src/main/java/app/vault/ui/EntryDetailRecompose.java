/*
 * Keeps every argument of one renderDetail call so the composition runtime can run it again.
 * invoke casts its first argument to the Composer, reads and drops the second, and repeats the
 * call with the stored values.
 */
package app.vault.ui;

import app.messages.AppUtilsKt;
import cloud.ralvifen.password.core.VaultEntryDetail;

import java.util.List;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class EntryDetailRecompose implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final VaultEntryDetail entryDetail;
    public final VaultViewModel viewModel;
    public final String entryName;
    public final List customFields;
    public final boolean showPassword;
    public final kotlin.jvm.functions.Function0 onBack;
    public final kotlin.jvm.functions.Function1 onCopy;
    public final kotlin.jvm.functions.Function1 onEdit;
    /**
     * These are the changed bits of the original call. Each rerun ORs in 1 and passes the result
     * through updateChangedFlags.
     */
    public final int changedFlags;

    public EntryDetailRecompose(VaultEntryDetail vaultEntryDetail, VaultViewModel vaultViewModel, String str, List list, boolean z, kotlin.jvm.functions.Function0 actionCallback, kotlin.jvm.functions.Function1 callback, kotlin.jvm.functions.Function1 callback2, int i) {
        this.entryDetail = vaultEntryDetail;
        this.viewModel = vaultViewModel;
        this.entryName = str;
        this.customFields = list;
        this.showPassword = z;
        this.onBack = actionCallback;
        this.onCopy = callback;
        this.onEdit = callback2;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is always set before the flags go on. For example, changedFlags 6 becomes 7 and 7
        // stays 7, whatever the runtime passed as its second argument.
        AppUtilsKt.renderDetail(this.entryDetail, this.viewModel, this.entryName, this.customFields, this.showPassword, this.onBack, this.onCopy, this.onEdit, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return kotlin.Unit.INSTANCE;
    }
}
