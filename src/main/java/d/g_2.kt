// Compose activity's LocalActivityResultRegistryOwner under its R8 holder name: a = the composition
// local it reads first. The library keeps its own local private, so this one stands in; nothing in
// the app provides it, and rememberLauncher falls back to the registry owner among its contexts, as
// the library does when its local is unset.
package d

import androidx.activity.result.ActivityResultRegistryOwner
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

object g_2 {
    @JvmField
    val a: ProvidableCompositionLocal<ActivityResultRegistryOwner?> = compositionLocalOf { null }
}
