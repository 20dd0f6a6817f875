/*
 * Each instance is a zero-argument callback bound to one VaultViewModel and a kind fixed at
 * construction. Every invoke dispatches on that kind to a single call on the owner and returns
 * Unit. One class therefore serves several UI actions that differ only by their kind number.
 */
package app.vault.ui;

import app.autofill.ResponseMapper;
import kotlin.jvm.functions.Function0;

/**
 * Kinds 0 to 4 update the selected entry through a ResponseMapper, and kind 5 increments. Any
 * other kind passes an empty string to error.l.
 */
public final class VaultViewModelAction
implements Function0<Object> {
    /**
     * The kind never changes after construction, so a given instance repeats the same branch on
     * every invoke.
     */
    public final int kind;
    public final VaultViewModel owner;

    public VaultViewModelAction(VaultViewModel vaultViewModel, int n) {
        this.kind = n;
        this.owner = vaultViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                ResponseMapper responseMapper;
                // Kind and mapper number do not run in step (0→17, 1→13, 2→16, 3→14, 4→15). Keep
                // each pair together when editing.
                responseMapper = new ResponseMapper(17);
                this.owner.updateSelectedEntry(responseMapper);
                break;
            }
            case 1: {
                ResponseMapper responseMapper;
                responseMapper = new ResponseMapper(13);
                this.owner.updateSelectedEntry(responseMapper);
                break;
            }
            case 2: {
                ResponseMapper responseMapper;
                responseMapper = new ResponseMapper(16);
                this.owner.updateSelectedEntry(responseMapper);
                break;
            }
            case 3: {
                ResponseMapper responseMapper;
                responseMapper = new ResponseMapper(14);
                this.owner.updateSelectedEntry(responseMapper);
                break;
            }
            case 4: {
                ResponseMapper responseMapper;
                responseMapper = new ResponseMapper(15);
                this.owner.updateSelectedEntry(responseMapper);
                break;
            }
            case 5: {
                this.owner.increment();
                break;
            }
            // A kind outside 0 to 5, such as 6 or -1, is not rejected with an exception: it lands
            // here and sets the owner's error flow to an empty string.
            default: {
                kotlinx.coroutines.flow.MutableStateFlow error = this.owner.error;
                error.setValue("");
            }
        }
        // Function0<Object> must return a value, so every branch, the default one included, ends
        // by returning Unit.
        return kotlin.Unit.INSTANCE;
    }
}
