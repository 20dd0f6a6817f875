// The key maker that TypefaceCompatBase.rememberLauncher hands to rememberSaveable: random makes a
// new random registry key.
package activityresult

import java.util.UUID

object RegistryKeys {
    @JvmField
    val random: () -> Any? = { UUID.randomUUID().toString() }
}
