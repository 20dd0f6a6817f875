package app.ui.vault

import compose.ui.StringResources
import androidx.compose.runtime.Composer

/** stringResource with an explicit composer. */
fun getStringResource(id: Int, composer: Composer): String = StringResources.text(id, composer)
