package app.ui.vault

import androidx.compose.runtime.Composer

/** stringResource with an explicit composer. */
fun getStringResource(id: Int, composer: Composer): String = I2.a_2.c0(id, composer)
