package app.vault.ui

import androidx.compose.ui.platform.LocalContext

/** Compose UI's AndroidCompositionLocals facade under its R8 field names: b = LocalContext. */
internal object AndroidCompositionLocals_androidKt {
    @JvmField
    val b = LocalContext
}
