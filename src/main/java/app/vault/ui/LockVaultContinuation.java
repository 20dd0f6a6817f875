package app.vault.ui;

/**
 * Coroutine body with arity 2 that only calls loadBackups on the captured viewModel and then
 * returns.
 */
public final class LockVaultContinuation extends z2.i_2 implements G2.e_2 {
    public final BackupViewModel viewModel;

    public LockVaultContinuation(BackupViewModel backupViewModel, x2.c_2 continuation) {
        super(2, continuation);
        this.viewModel = backupViewModel;
    }

    @Override
    public final x2.c_2 create(Object obj, x2.c_2 completionContinuation) {
        // Each start gets a fresh instance that shares the same viewModel.
        return new LockVaultContinuation(this.viewModel, completionContinuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LockVaultContinuation) create(obj, (x2.c_2) obj2)).invokeSuspend(t2.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        t1.s_2.y(obj);
        this.viewModel.loadBackups();
        return t2.n_2.a;
    }
}
