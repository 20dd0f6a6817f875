// Compose's FocusPropertiesModifierNode under the name the focus copy
// (app.focus.ReceiverActionFunction) gives it.
package app.focustree

import androidx.compose.ui.focus.FocusPropertiesModifierNode

typealias FocusPropertiesNode = FocusPropertiesModifierNode
