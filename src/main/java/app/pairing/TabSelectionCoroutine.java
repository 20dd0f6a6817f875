package app.pairing;

import app.coroutines.ContinuationImpl;
import app.sync.MutableState2;
import util.ResultKt;

/**
 * Applies a pending tab request once, then clears the navigator's flow.
 */
public final class TabSelectionCoroutine extends ContinuationImpl implements functions.EffectLambda {
    public final navigation.BiometricHelper navigator;
    public final MutableState2 selectedTab;
    public final MutableState2 tabState;

    public TabSelectionCoroutine(MutableState2 mutableState2, navigation.BiometricHelper biometricHelper, MutableState2 mutableState22, async.CompletionContinuation completionContinuation) {
        super(2, completionContinuation);
        this.tabState = mutableState2;
        this.navigator = biometricHelper;
        this.selectedTab = mutableState22;
    }

    @Override
    public final async.CompletionContinuation create(Object obj, async.CompletionContinuation completionContinuation) {
        return new TabSelectionCoroutine(this.tabState, this.navigator, this.selectedTab, completionContinuation);
    }

    @Override // functions.EffectLambda
    public final Object invoke(Object obj, Object obj2) {
        return ((TabSelectionCoroutine) create((scope.CoroutineScopeRef) obj, (async.CompletionContinuation) obj2)).invokeSuspend(base.Unit.VALUE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.checkResult(obj);
        // A null request does nothing, and the flow is left as it is.
        String str = (String) this.tabState.getValue();
        if (str != null) {
            // Only "vault" and "settings" change the selected tab. Any other name is dropped, but
            // the flow is still cleared below.
            if (ResultKt.asList(new String[]{"vault", "settings"}).contains(str)) {
                this.selectedTab.setValue(str);
            }
            ((flows.MutableStateFlow) this.navigator.flow).set(null);
        }
        return base.Unit.VALUE;
    }
}
