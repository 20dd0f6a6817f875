/*
 * Builds the activity's top-level content in two layers. Any non-zero kind wraps a kind-0 instance
 * in the app theme, and kind 0 hosts the activity's requests inside that theme.
 */
package app.flow;

import compose.runtime.RuntimeCalls;
import kotlin.jvm.functions.Function2;
import app.pairing.AppThemeContent;
import androidx.compose.runtime.Composer;
import app.ui2.AppUtils;

import cloud.ralvifen.password.MainActivity;

import kotlin.Unit;

public final class MainContentLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final int kind;

    public MainContentLambda(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                // nothing changed and the composer may skip: jump over the group
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Changed 3 gives 3 & 3 = 3, so it renders, while changed 2 renders only when
                    // the composer cannot skip.
                    AppUtils.requestsHost(this.activity.requests, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    // rememberComposableLambda keeps the inner kind-0 lambda under its fixed key
                    // across recompositions, and 6 is passed to showContent as its changed mask.
                    AppThemeContent.showContent((Function2) RuntimeCalls.rememberComposableLambda(-535922419, new MainContentLambda(this.activity, 0), composer2), composer2, 6);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
