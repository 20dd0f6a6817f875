package app.pairing;

import app.sync.ComposerHelpers;
import app.ui2.AppUtils;

/**
 * Re-invokes a screen with the same navigator. Variant 0 shows the settings screen; any other
 * value shows the requests screen.
 */
public final class ScreenContentWrapper implements functions.EffectLambda {
    public final int variant;
    public final navigation.BiometricHelper navigator;
    public final int screenFlags;

    public ScreenContentWrapper(navigation.BiometricHelper navigator, int screenFlags, int i) {
        this.variant = i;
        this.navigator = navigator;
        this.screenFlags = screenFlags;
    }

    @Override // functions.EffectLambda
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be an Integer, but its value is unused. Only the stored flags,
        // with the lowest bit set, are passed on.
        int intValue = ((Integer) obj2).intValue();
        base.Unit unit = base.Unit.VALUE;
        int i = this.variant;
        int flags = ComposerHelpers.mergeFlags(this.screenFlags | 1);
        switch (i) {
            case 0:
                AppUtils.settingsScreen(this.navigator, (app.sync.Composer) obj, flags);
                break;
            default:
                AppUtils.showRequests(this.navigator, (app.sync.Composer) obj, flags);
                break;
        }
        return unit;
    }
}
