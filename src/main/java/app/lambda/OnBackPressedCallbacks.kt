// androidx.activity's OnBackPressedCallback as DeferredAction kind 0 uses it (BackHandler's
// SideEffect, which sets the callback's enabled flag).
package app.lambda

import androidx.activity.OnBackPressedCallback

/**
 * The dispatcher's enabled-changed hook, kept internal by the library: the isEnabled setter has run
 * it already, so nothing is left to run here.
 */
val OnBackPressedCallback.enabledChangedCallback: (() -> Unit)?
    get() = null
