/*
 * One-shot coroutine that consumes a pending tab request. It reads a tab name from tabState,
 * selects it only when it is vault or settings, and then clears the navigator's source flow.
 * create copies the captured values into a new instance per launch, and invoke runs it to
 * completion without suspending.
 */
package app.pairing;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import lazyui.Requests;

public final class TabSelectionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Requests navigator;
    public final MutableState selectedTab;
    public final State tabState;

    public TabSelectionCoroutine(State tabState, Requests navigator, MutableState selectedTab, Continuation completionContinuation) {
        super(2, completionContinuation);
        this.tabState = tabState;
        this.navigator = navigator;
        this.selectedTab = selectedTab;
    }

    @Override
    public final Continuation create(Object obj, Continuation completionContinuation) {
        return new TabSelectionCoroutine(this.tabState, this.navigator, this.selectedTab, completionContinuation);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((TabSelectionCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String tab = (String) this.tabState.getValue();
        // A null value means nothing is pending, so neither the selection nor the flow is touched.
        if (tab != null) {
            // Example: settings sets selectedTab to settings, while an unknown name such as
            // profile leaves the selection as it was. In both cases the source flow is then
            // cleared, so each request is handled once.
            if (CollectionsKt.listOf(new String[]{"vault", "settings"}).contains(tab)) {
                this.selectedTab.setValue(tab);
            }
            ((MutableStateFlow) this.navigator.getSource()).setValue(null);
        }
        return Unit.INSTANCE;
    }
}
