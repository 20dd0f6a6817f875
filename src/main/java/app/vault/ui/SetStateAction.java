/*
 * A no-argument action that writes one value, fixed by kind, into one MutableState each time it is
 * invoked. The value is a constant Boolean, null, the negation of the current Boolean, or whatever
 * DraftEdits.withPassphrase returns for the GeneratorOptions the state holds. Only kind and state
 * are kept between calls, so one instance can run any number of times, and each call returns Unit.
 */
package app.vault.ui;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import app.vault.GeneratorOptions;
import kotlin.Unit;

/**
 * Kind selects one fixed write to state. Most kinds set a Boolean, but the value state must hold
 * depends on the kind.
 */
public final class SetStateAction implements Function0<Object> {
    /**
     * kind is set once in the constructor. Any value without its own case, negative ones included,
     * falls to default.
     */
    public final int kind;
    /**
     * The held type has to suit kind: a non-null Boolean for 19, GeneratorOptions for 4 and 5, and
     * for the others any state that accepts a Boolean, or null for 18.
     */
    public final MutableState state;

    /**
     * The arguments come as state first and kind second.
     */
    public SetStateAction(MutableState mutableState2, int i) {
        this.kind = i;
        this.state = mutableState2;
    }

    @Override
    public final Object invoke() {
        // Only kinds 4 and 5 assign this.
        GeneratorOptions generatorOptionsCopy;
        // Kinds 1, 8, 10, 11, 13, 17, 21, 23, 26 and 27 write true. Kinds 0, 2, 3, 6, 7, 9, 12,
        // 14, 15, 16, 20, 22, 24 and 25 write false.
        switch (this.kind) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                MutableState mutableState2 = this.state;
                // Kinds 4 and 5 require state to hold GeneratorOptions, and they differ only in
                // the first argument, false or true. 2046 is binary 11111111110: every bit but the
                // lowest is set.
                generatorOptionsCopy = DraftEdits.withPassphrase((GeneratorOptions) mutableState2.getValue(), false);
                // The result is written back into the same state. A non-null value of any other
                // type makes the cast above throw before anything is written.
                mutableState2.setValue(generatorOptionsCopy);
                return Unit.INSTANCE;
            case 5:
                MutableState mutableState22 = this.state;
                generatorOptionsCopy = DraftEdits.withPassphrase((GeneratorOptions) mutableState22.getValue(), true);
                mutableState22.setValue(generatorOptionsCopy);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 8:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 9:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 10:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 11:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 12:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 13:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 14:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 15:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 16:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 17:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 18:
                // Stores null. A kind-19 toggle on the same state afterwards would fail when
                // unboxing.
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 19:
                // Each call reads the value the previous call wrote, so two calls in a row return
                // the state to where it started.
                MutableState mutableState3 = this.state;
                // Flips the stored value. State must hold a non-null Boolean, or the cast or
                // unboxing throws.
                mutableState3.setValue(Boolean.valueOf(!((Boolean) mutableState3.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 20:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 21:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 22:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 23:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 24:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 25:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 26:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 27:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            // Any kind above 27 writes false.
            default:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
