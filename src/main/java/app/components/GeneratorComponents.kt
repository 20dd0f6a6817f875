package app.components

import compose.runtime.call
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui2.StrengthMeter
import app.ui2.SwitchRow

/** The generator sheet's pieces (AppUtils.kt's composables), for callers with an explicit composer. */
object GeneratorComponents {
    @JvmStatic
    fun strengthIndicator(level: String?, modifier: Modifier?, composer: Composer, changed: Int) =
        composer.call { StrengthMeter(level, modifier ?: Modifier) }

    @JvmStatic
    fun switchRow(label: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit, composer: Composer, changed: Int) =
        composer.call { SwitchRow(label, checked, onCheckedChange) }
}
