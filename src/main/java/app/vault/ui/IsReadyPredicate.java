package app.vault.ui;

import cloud.ralvifen.password.core.CoreState;

public final class IsReadyPredicate extends z2.i_2 implements G2.e_2 {
    public Object state;

    public IsReadyPredicate(int i, x2.c_2 completionContinuation) {
        super(i, completionContinuation);
    }

    @Override
    public final x2.c_2 create(Object obj, x2.c_2 completionContinuation) {
        // Each start gets a new instance that holds the incoming CoreState.
        IsReadyPredicate isReadyPredicate = new IsReadyPredicate(2, completionContinuation);
        isReadyPredicate.state = obj;
        return isReadyPredicate;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((IsReadyPredicate) create((CoreState) obj, (x2.c_2) obj2)).invokeSuspend(t2.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        t1.s_2.y(obj);
        // True only for a CoreState.Ready instance. Null or any other state gives false.
        return Boolean.valueOf(((CoreState) this.state) instanceof CoreState.Ready);
    }
}
