/*
 * Stores a kind and two untyped arguments, then replays one of nine composables when Compose calls
 * it with a Composer and an int. The kind picks the target and also decides how first and second
 * are cast. A holder built with values that do not match its kind therefore fails with
 * ClassCastException, but only when it is invoked. Every branch derives the changed mask in the
 * same way, from flags with the low bit set.
 */
package app.autofill;

import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlinx.coroutines.flow.Flow;
import app.ui2.AppUtils;
import app.ui.vault.VaultScreensKt;
import app.ui.vault.VaultUi;
import app.vault.ui.VaultViewModel;
import app.messages.AppUtilsKt;
import androidx.compose.ui.Modifier;
import app.pairing.StartupFailure;

import cloud.ralvifen.password.core.CoreState;

import kotlin.Unit;

public final class MultiAction implements Function2<Object, Object, Object> {
    public final int flags;
    public final Object first;
    public final Object second;
    public final int kind;

    /**
     * Mind the order: flags comes before kind, and first and second are stored exactly as given.
     */
    public MultiAction(int flags, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kinds 0 to 7 each have a branch, and 8 or any other value, negative included, falls to
        // the vault screen.
        switch(this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Kind 0 passes a dismiss action in first and a composable body in second to
                // dismissableSheet.
                AppUtils.dismissableSheet((Function0) this.first, (ComposableLambda) this.second, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Kind 1 passes two strings to LabelValueRow.
                AppUtilsKt.LabelValueRow((String) this.first, (String) this.second, composer2, changed2);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                int changed3 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Kind 2 passes the flow in first and the callback in second to collectFlow.
                AppUtilsKt.collectFlow((Flow) this.first, (Function1) this.second, composer3, changed3);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                int changed4 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Kind 3 passes a modifier and a composable body to SurfaceWithContent.
                AppUtilsKt.SurfaceWithContent((Modifier) this.first, (ComposableLambda) this.second, composer4, changed4);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer5 = (Composer) obj;
                ((Number) obj2).intValue();
                int changed5 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Kind 4 passes a failed core state and a modifier to StartupFailure.show.
                StartupFailure.show((CoreState.Failed) this.first, (Modifier) this.second, composer5, changed5);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer6 = (Composer) obj;
                ((Number) obj2).intValue();
                int changed6 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Kind 5 passes a string and composable content to SectionTitle.
                VaultUi.SectionTitle((String) this.first, (ComposableLambda) this.second, composer6, changed6);
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer7 = (Composer) obj;
                ((Number) obj2).intValue();
                int changed7 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Kind 6 passes two Function1 callbacks to CallbackPairSection.
                AppUtilsKt.CallbackPairSection((Function1) this.first, (Function1) this.second, composer7, changed7);
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer8 = (Composer) obj;
                ((Number) obj2).intValue();
                int changed8 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Kind 7 passes a string and a VaultViewModel to totpCodeSection.
                AppUtilsKt.totpCodeSection((String) this.first, (VaultViewModel) this.second, composer8, changed8);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer9 = (Composer) obj;
                ((Number) obj2).intValue();
                // VaultScreen takes the changed mask first and the modifier last, so here second
                // must be the modifier and first the Function1.
                VaultScreensKt.VaultScreen(RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), (Function1) this.first, composer9, (Modifier) this.second);
                return Unit.INSTANCE;
            }
        }
    }
}
