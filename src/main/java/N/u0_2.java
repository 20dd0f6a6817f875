// Material3's ContentColorKt under its R8 holder name: a = LocalContentColor.
package N;

import androidx.compose.material3.ContentColorKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class u0_2 {
    private u0_2() {}

    @SuppressWarnings("rawtypes")
    public static final ProvidableCompositionLocal a = ContentColorKt.getLocalContentColor();
}
