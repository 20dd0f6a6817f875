/*
 * The saved state of the suspending VaultViewModel.generateSecret. Each resume stores the result,
 * marks the label, and re-enters generateSecret with this object, so the method picks up from its
 * label.
 */
package app.vault.ui;

public final class GenerateSecretContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final VaultViewModel owner;
    public Object result;
    public int label;
    public VaultViewModel viewModel;

    public GenerateSecretContinuation(VaultViewModel $owner, kotlin.coroutines.jvm.internal.ContinuationImpl $completion) {
        super($completion);
        this.owner = $owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // the sign bit marks this continuation as being resumed
        this.label = Integer.MIN_VALUE | this.label;
        return this.owner.generateSecret(null, this);
    }
}
