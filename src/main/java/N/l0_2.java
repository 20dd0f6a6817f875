// Material3's ColorSchemeKt under its R8 name: a = LocalColorScheme, the composition local that
// MaterialTheme provides (the library keeps it internal; its getter is public in the bytecode).
package N;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class l0_2 {
    private l0_2() {}

    public static final ProvidableCompositionLocal<ColorScheme> a = ColorSchemeKt.getLocalColorScheme();
}
