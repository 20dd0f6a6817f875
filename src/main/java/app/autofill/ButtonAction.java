/*
 * Captures every argument of AppUtils.labeledTextField so that Compose can re-run that field
 * later, given only a Composer and an int.
 */
package app.autofill;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.ui2.AppUtils;

import kotlin.Unit;

public final class ButtonAction implements Function2<Object, Object, Object> {
    public final int count;
    public final boolean enabled;
    public final int flags;
    public final String label;
    public final String name;
    public final Function1 onClick;
    public final Modifier state;

    public ButtonAction(String label, String name, Modifier modifier, boolean enabled, Function1 onClick, int count, int flags) {
        this.label = label;
        this.name = name;
        this.state = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
        this.count = count;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        Composer composer = (Composer) obj;
        // Here count, not flags, gets the low bit and passes through updateChangedFlags, while
        // flags goes unchanged to the last parameter. Swapping the two constructor arguments
        // therefore changes what the field receives.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.count | 1);
        AppUtils.labeledTextField(this.label, this.name, this.state, this.enabled, this.onClick, composer, changed, this.flags);
        return Unit.INSTANCE;
    }
}
