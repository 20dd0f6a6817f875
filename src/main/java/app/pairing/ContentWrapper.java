package app.pairing;

import app.sync.ComposerHelpers;
import app.messages.AppUtilsKt;

/**
 * Re-invokes HealthSurface with the stored arguments. The lowest flag bit is set before merging,
 * and the mask is passed unchanged.
 */
public final class ContentWrapper implements functions.EffectLambda {
    public final content.ComposableContent color;
    public final int flags;
    public final long padding;
    public final int mask;
    public final ui.Modifier modifier;

    public ContentWrapper(ui.Modifier modifier, long j, content.ComposableContent composableContent, int i, int i2) {
        this.modifier = modifier;
        this.padding = j;
        this.color = composableContent;
        this.flags = i;
        this.mask = i2;
    }

    @Override // functions.EffectLambda
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        AppUtilsKt.HealthSurface(this.modifier, this.padding, this.color, (app.sync.Composer) obj, ComposerHelpers.mergeFlags(this.flags | 1), this.mask);
        base.Unit unit = base.Unit.VALUE;
        return unit;
    }
}
