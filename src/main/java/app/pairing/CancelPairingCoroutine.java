/*
 * Runs once as a coroutine body and calls cancelPairing on the view model unless the enabled state
 * reads true and the captured success flag is also true. create copies the three captured values
 * into a fresh instance for each launch, and invoke starts that instance's invokeSuspend at once;
 * the body never suspends.
 */
package app.pairing;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CancelPairingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean success;
    public final MutableState enabledState;
    public final PairingViewModel viewModel;

    public CancelPairingCoroutine(boolean success, PairingViewModel viewModel, MutableState enabledState, Continuation completionContinuation) {
        super(2, completionContinuation);
        this.success = success;
        this.viewModel = viewModel;
        this.enabledState = enabledState;
    }

    @Override
    public final Continuation create(Object obj, Continuation completionContinuation) {
        return new CancelPairingCoroutine(this.success, this.viewModel, this.enabledState, completionContinuation);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((CancelPairingCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The ternary is the negated conjunction: enabled false or success false cancels pairing,
        // and only enabled true with success true skips the call.
        if ((((Boolean) this.enabledState.getValue()).booleanValue() && this.success) ? false : true) {
            this.viewModel.cancelPairing();
        }
        return Unit.INSTANCE;
    }
}
