package popup

import androidx.compose.ui.window.PopupProperties
import androidx.compose.ui.window.SecureFlagPolicy

/** PopupProperties, with the secure flag policy as its ordinal (0 Inherit, 1 SecureOn, 2 SecureOff). */
fun PopupSettings(
    focusable: Boolean,
    dismissOnBackPress: Boolean,
    dismissOnClickOutside: Boolean,
    securePolicy: Int,
    excludeFromSystemGesture: Boolean,
    clippingEnabled: Boolean
): PopupProperties = PopupProperties(
    focusable,
    dismissOnBackPress,
    dismissOnClickOutside,
    SecureFlagPolicy.entries[securePolicy],
    excludeFromSystemGesture,
    clippingEnabled
)
