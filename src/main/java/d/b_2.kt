// rememberLauncher's saveable key lambda under its R8 holder name: g makes a new random key.
package d

import java.util.UUID

object b_2 {
    @JvmField
    val g: () -> Any? = { UUID.randomUUID().toString() }
}
