/*
 * Holds up to three untyped arguments plus a callback and replays one of seven composables when
 * Compose calls it with a Composer and an int. Three constructors fill the fields differently: the
 * general one takes an explicit kind, the key-file one fixes kind 6, and the group-picker one
 * fixes kind 3. Each branch in invoke casts the fields according to where its constructor placed
 * them. Every branch sets the low bit of flags before updateChangedFlags to form the changed mask.
 */
package app.autofill;

import androidx.compose.ui.Modifier;
import app.flow.UpdateState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import app.pairing.PairingViewModel;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.vault.ui.EditorKey;
import app.vault.ui.UnlockViewModel;
import app.ui.vault.VaultUi;
import app.vault.ui.VaultViewModel;
import app.vault.ui.ComposeUtils;
import app.vault.ui.VaultScreensAndHelpers;
import app.vault.ui.KeyFile;
import app.ui2.AppUtils;
import app.messages.AppUtilsKt;

import android.content.Context;

import java.util.ArrayList;

import kotlin.Function;
import kotlin.Unit;

public final class MultiStepAction implements Function2<Object, Object, Object> {
    public final int flags;
    public final Object first;
    public final Object second;
    public final int kind;
    public final Object third;
    public final Function callback;

    /**
     * Arguments land out of order: the first goes to third, the second to first and the third to
     * second. Kinds 0, 1, 2, 4 and 5 are built this way.
     */
    public MultiStepAction(Object third, Object first, Object second, Function callback, int flags, int kind) {
        this.kind = kind;
        this.third = third;
        this.first = first;
        this.second = second;
        this.callback = callback;
        this.flags = flags;
    }

    /**
     * Stores the fields in argument order and fixes kind 6, which invoke reaches through its
     * default branch.
     */
    public MultiStepAction(KeyFile keyFile, Function1 onKeyFile, String text, Function1 callback, int flags) {
        this.kind = 6;
        this.first = keyFile;
        this.second = onKeyFile;
        this.third = text;
        this.callback = callback;
        this.flags = flags;
    }

    /**
     * Fixes kind 3, with selectedId going to third and onDismiss to second; the kind 3 branch
     * reads them back in that crossed order.
     */
    public MultiStepAction(ArrayList groups, String selectedId, Function1 onPick, Function0 onDismiss, int flags) {
        this.kind = 3;
        this.first = groups;
        this.third = selectedId;
        this.callback = onPick;
        this.second = onDismiss;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kind 6, and any kind outside 0 to 5, lands in the default branch.
        switch(this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Kind 0 passes two strings and two actions, and the general constructor's first
                // argument arrives here as the first string.
                AppUtils.messageActions((String) this.third, (String) this.first, (Function0) this.second, (Function0) this.callback, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Kind 1 passes two strings, a modifier and a Function3 content block to
                // TitledSection.
                AppUtilsKt.TitledSection((String) this.third, (String) this.first, (Modifier) this.second, (Function3) this.callback, composer2, changed2);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                int changed3 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Kind 2 passes an update state, the pairing view model, a context and a callback
                // to UpdateSection.
                VaultUi.UpdateSection((UpdateState) this.third, (PairingViewModel) this.first, (Context) this.second, (Function1) this.callback, composer3, changed3);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                int changed4 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Kind 3 passes groups, the selected id, the pick callback and the dismiss action,
                // which matches the group-picker constructor's parameter order.
                AppUtilsKt.GroupPickerDialog((ArrayList) this.first, (String) this.third, (Function1) this.callback, (Function0) this.second, composer4, changed4);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer5 = (Composer) obj;
                ((Number) obj2).intValue();
                int changed5 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Kind 4 passes an editor key, two view models and a callback to EntryEditor.
                VaultUi.EntryEditor((EditorKey) this.third, (UnlockViewModel) this.first, (VaultViewModel) this.second, (Function1) this.callback, composer5, changed5);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer6 = (Composer) obj;
                ((Number) obj2).intValue();
                int changed6 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Kind 5 passes two strings, a list and a callback to SettingItemRow.
                ComposeUtils.SettingItemRow((String) this.third, (String) this.first, (ArrayList) this.second, (Function1) this.callback, composer6, changed6);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer7 = (Composer) obj;
                ((Number) obj2).intValue();
                int changed7 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Reads the key file, its Function1 and the text in the order the key-file
                // constructor stored them.
                VaultScreensAndHelpers.KeyFileRow((KeyFile) this.first, (Function1) this.second, (String) this.third, (Function1) this.callback, composer7, changed7);
                return Unit.INSTANCE;
            }
        }
    }
}
