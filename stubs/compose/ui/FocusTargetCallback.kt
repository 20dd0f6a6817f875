// Stand-in for the Compose focus class whose bound callback app.focus.ReceiverActionFunction's last
// kind runs ([target] = its focus target, [callback] = the callback run while that target is
// inactive); the library keeps it internal and nothing in the app builds that kind.
package compose.ui

import androidx.compose.ui.focus.FocusTargetModifierNode

class FocusTargetCallback(@JvmField val target: FocusTargetModifierNode, @JvmField val callback: () -> Any?)
