/*
 * Runs BackupViewModel.loadBackups once as a coroutine body. invoke goes through create to get a
 * fresh instance bound to the same view model, then runs invokeSuspend with Unit. invokeSuspend
 * never suspends: it rethrows a failed incoming result, calls loadBackups and completes with Unit.
 */
package app.vault.ui;

public final class LoadBackupsJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final BackupViewModel viewModel;

    public LoadBackupsJob(BackupViewModel backupViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = backupViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completionContinuation) {
        // Each start gets its own instance, so one object is never resumed twice. Only the view
        // model carries over.
        return new LoadBackupsJob(this.viewModel, completionContinuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadBackupsJob) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        this.viewModel.loadBackups();
        return kotlin.Unit.INSTANCE;
    }
}
