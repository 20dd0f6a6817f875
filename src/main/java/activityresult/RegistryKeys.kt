// The key maker that VaultScreensAndHelpers.rememberLauncher hands to rememberSaveable: random makes a
// new random registry key.
package activityresult

import java.util.UUID

object RegistryKeys {
    @JvmField
    val random: () -> Any? = { UUID.randomUUID().toString() }
}
