package app.common

import compose.ui.StringResources
import androidx.compose.runtime.Composer

/** stringResource with an explicit composer. */
fun getString(id: Int, composer: Composer): String = StringResources.text(id, composer)

/** stringResource(id, args) with an explicit composer. */
fun getString(id: Int, args: Array<Any?>, composer: Composer): String = StringResources.text(id, args, composer)

/** The text a field map holds for [key], or [default] when it holds none. */
fun findFieldValue(values: Map<*, *>, key: Any?, default: String?): String? = values[key] as String? ?: default
