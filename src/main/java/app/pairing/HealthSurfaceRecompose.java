/*
 * Holds the arguments of one HealthSurface call so the composer can run that call again. invoke
 * casts its first argument to Composer and forwards the stored modifier, color, content, flags and
 * mask.
 */
package app.pairing;

import androidx.compose.runtime.RecomposeScopeImplKt;
import app.messages.AppUtilsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Re-invokes HealthSurface with the stored arguments. The lowest flag bit is set before merging,
 * and the mask is passed unchanged.
 */
public final class HealthSurfaceRecompose implements Function2<Object, Object, Object> {
    public final Function2 content;
    public final int flags;
    public final long color;
    public final int mask;
    public final Modifier modifier;

    public HealthSurfaceRecompose(Modifier modifier, long color, Function2 content, int flags, int mask) {
        this.modifier = modifier;
        this.color = color;
        this.content = content;
        this.flags = flags;
        this.mask = mask;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        AppUtilsKt.HealthSurface(this.modifier, this.color, this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.mask);
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
