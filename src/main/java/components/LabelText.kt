package components

import compose.runtime.call
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer

/** Button content showing [label]; kind 6 (the only kind built) is the key file row's pick button. */
class LabelText(private val label: String, @Suppress("UNUSED_PARAMETER") kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        (composer as Composer).call { Text(label) }
        return Unit
    }
}
