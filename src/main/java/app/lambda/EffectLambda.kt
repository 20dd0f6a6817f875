// androidx.activity's OnBackPressedCallback under the name DeferredAction gives it (DeferredAction
// kind 0 is BackHandler's SideEffect, which sets the callback's enabled flag).
package app.lambda

import androidx.activity.OnBackPressedCallback

typealias EffectLambda = OnBackPressedCallback

/** isEnabled; its setter already tells the dispatcher that the flag changed. */
var OnBackPressedCallback.enabled: Boolean
    get() = isEnabled
    set(value) {
        isEnabled = value
    }

/**
 * The dispatcher's enabled-changed hook, kept internal by the library: the isEnabled setter above
 * has run it already, so nothing is left to run here.
 */
val OnBackPressedCallback.onEnabledChanged: (() -> Unit)?
    get() = null
