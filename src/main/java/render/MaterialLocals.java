// Material3's composition locals that MaterialTheme provides and the library keeps internal (their
// getters are public in the bytecode): the color scheme and the typography.
package render;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class MaterialLocals {
    private MaterialLocals() {}

    public static final ProvidableCompositionLocal<ColorScheme> LocalColorScheme = ColorSchemeKt.getLocalColorScheme();

    public static final ProvidableCompositionLocal<Typography> LocalTypography = TypographyKt.getLocalTypography();
}
