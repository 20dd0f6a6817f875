/*
 * A Row label that reads one of two string resources, chosen by showPassword.
 */
package app.vault.ui

import compose.ui.StringResources
import render.MaterialText
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer

class ShowHideLabel(private val showPassword: Boolean) : Function3<RowScope, Composer, Int, Unit> {
  override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
    // When the changed flags say nothing changed and the composer is skipping, the whole group is
    // skipped without drawing the text.
    if (((changed and 17) == 16) && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      MaterialText.text(StringResources.text(if (showPassword) 2131689881 else 2131689883, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
    }
  }
}
