// Compose's Modifier.Node under the name the focus copy (app.focus.ReceiverActionFunction) gives it.
package app.modifier

import androidx.compose.ui.Modifier

typealias ModifierNode = Modifier.Node
