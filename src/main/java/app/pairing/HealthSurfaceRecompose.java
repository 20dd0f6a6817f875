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
    public final Function2 color;
    public final int flags;
    public final long padding;
    public final int mask;
    public final Modifier modifier;

    public HealthSurfaceRecompose(Modifier modifier, long j, Function2 composableContent, int i, int i2) {
        this.modifier = modifier;
        this.padding = j;
        this.color = composableContent;
        this.flags = i;
        this.mask = i2;
    }

    @Override // functions.EffectLambda
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        AppUtilsKt.HealthSurface(this.modifier, this.padding, this.color, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.mask);
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
