/*
 * Recompose lambda that calls AppUtils.mainScreen for variant 0, or AppUtils.requestsHost for any
 * other variant, with the captured navigator.
 */
package app.pairing;

import androidx.compose.runtime.RecomposeScopeImplKt;
import app.ui2.AppUtils;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import lazyui.Requests;

public final class MainScreenRecompose implements Function2<Object, Object, Object> {
    public final int variant;
    public final Requests navigator;
    public final int screenFlags;

    public MainScreenRecompose(Requests navigator, int screenFlags, int variant) {
        this.variant = variant;
        this.navigator = navigator;
        this.screenFlags = screenFlags;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Integer) obj2).intValue();
        Unit unit = Unit.INSTANCE;
        int i = this.variant;
        // The stored flags get bit 0 set, which Compose reads as a forced call, so the re-entered
        // composable runs instead of skipping. Both branches use this value.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.screenFlags | 1);
        switch (i) {
            case 0:
                AppUtils.mainScreen(this.navigator, (Composer) obj, flags);
                break;
            default:
                AppUtils.requestsHost(this.navigator, (Composer) obj, flags);
                break;
        }
        return unit;
    }
}
