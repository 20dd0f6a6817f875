package components

import compose.runtime.call
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer

/** Dialog text showing [message]: kind 17 on the export screen, 18 on the import screen. */
class MessageText(private val message: String, @Suppress("UNUSED_PARAMETER") kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        (composer as Composer).call { Text(message) }
        return Unit
    }
}
