// The composition local that VaultScreensAndHelpers.rememberLauncher reads its ActivityResultRegistryOwner
// from first. androidx.activity keeps its own local private, so this one stands in; nothing in the
// app provides it, and rememberLauncher falls back to the registry owner among its contexts, as the
// library does when its local is unset.
package activityresult

import androidx.activity.result.ActivityResultRegistryOwner
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

val LocalActivityResultRegistryOwner: ProvidableCompositionLocal<ActivityResultRegistryOwner?> = compositionLocalOf { null }
