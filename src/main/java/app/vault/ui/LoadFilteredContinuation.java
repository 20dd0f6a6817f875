/*
 * Resumes a suspended VaultViewModel.loadFiltered call. invokeSuspend stores the value it is
 * resumed with in result, marks label, and calls loadFiltered again with this object as its
 * continuation.
 */
package app.vault.ui;

import app.vault.EntryFilter;

public final class LoadFilteredContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final VaultViewModel viewModel;
    public EntryFilter request;
    public Object result;
    public int label;
    public VaultViewModel owner;

    public LoadFilteredContinuation(VaultViewModel $receiver, kotlin.coroutines.jvm.internal.ContinuationImpl $completion) {
        super($completion);
        this.viewModel = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // the sign bit marks this continuation as being resumed
        this.label = Integer.MIN_VALUE | this.label;
        // The other arguments are null. loadFiltered picks up from the label and result held here
        // rather than from fresh arguments.
        return VaultViewModel.loadFiltered(this.viewModel, null, null, null, this);
    }
}
