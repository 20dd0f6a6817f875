package app.vault.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the state of VaultViewModel.revealField while it is suspended. On resume, revealField is
 * re-entered with null arguments and this frame.
 */
public final class ViewModelContinuation extends ContinuationImpl {
    public VaultViewModel savedViewModel;
    public Object result;
    public int label;
    public final VaultViewModel viewModel;

    public ViewModelContinuation(VaultViewModel vaultViewModel, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.viewModel = vaultViewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // flag the frame as resumed so the suspend function reuses it
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.revealField(null, null, this);
    }
}
