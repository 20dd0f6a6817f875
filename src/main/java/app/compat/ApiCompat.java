/*
 * Static one-call wrappers over newer Android APIs for handlers, locale digits, the activity's
 * main executor, icon resources, display-cutout insets and TextView text metrics; each method
 * forwards to the platform and returns its result.
 */
package app.compat;

import android.graphics.drawable.Icon;
import android.icu.text.DecimalFormatSymbols;
import android.os.Handler;
import android.os.Looper;
import android.text.PrecomputedText;
import android.view.DisplayCutout;
import android.view.ViewConfiguration;
import android.widget.TextView;

import cloud.ralvifen.password.MainActivity;

import java.util.concurrent.Executor;


public abstract class ApiCompat {
    public static Handler newAsyncHandler(Looper looper) {
        // Messages from this handler are asynchronous, so synchronization barriers in the looper's
        // queue do not hold them back.
        return Handler.createAsync(looper);
    }

    public static String[] getDigitStrings(DecimalFormatSymbols decimalFormatSymbols) {
        return decimalFormatSymbols.getDigitStrings();
    }

    public static Executor getMainExecutor(MainActivity mainActivity) {
        return mainActivity.getMainExecutor();
    }

    public static int getIconResId(Object obj) {
        // The argument must be an Icon, or this cast throws ClassCastException.
        return ((Icon) obj).getResId();
    }

    /**
     * Each of the four inset getters returns the cutout-free margin on one edge, in pixels.
     */
    public static int getSafeInsetBottom(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetBottom();
    }

    public static int getSafeInsetLeft(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetLeft();
    }

    public static int getSafeInsetRight(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetRight();
    }

    public static int getSafeInsetTop(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetTop();
    }

    public static PrecomputedText.Params getTextMetricsParams(TextView view) {
        return view.getTextMetricsParams();
    }

    /**
     * Sets the distance, in pixels, from the view's top to the first line's baseline.
     */
    public static void setFirstBaselineToTopHeight(TextView textView, int height) {
        textView.setFirstBaselineToTopHeight(height);
    }

    public static boolean shouldShowMenuShortcutsWhenKeyboardPresent(ViewConfiguration viewConfiguration) {
        return viewConfiguration.shouldShowMenuShortcutsWhenKeyboardPresent();
    }
}
