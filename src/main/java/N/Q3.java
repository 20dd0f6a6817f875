// Material3's TypographyKt under its R8 name: a = LocalTypography, the composition local that
// MaterialTheme provides (the library keeps it internal; its getter is public in the bytecode).
package N;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class Q3 {
    private Q3() {}

    public static final ProvidableCompositionLocal<Typography> a = TypographyKt.getLocalTypography();
}
