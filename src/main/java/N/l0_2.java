// Material3's ColorSchemeKt under its R8 name: a = LocalColorScheme, the composition local that
// MaterialTheme provides (the library keeps it internal; its getter is public in the bytecode);
// b = LocalTonalElevationEnabled, and b(color) = contentColorFor; c = the scheme's color for a token.
package N;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class l0_2 {
    private l0_2() {}

    public static final ProvidableCompositionLocal<ColorScheme> a = ColorSchemeKt.getLocalColorScheme();

    public static final ProvidableCompositionLocal<Boolean> b = ColorSchemeKt.getLocalTonalElevationEnabled();

    public static long b(long color, Composer composer) {
        return ColorSchemeMembers.contentColorFor(color, composer);
    }

    public static long c(ColorScheme scheme, int token) {
        return ColorSchemeMembers.colorForToken(scheme, token);
    }
}
