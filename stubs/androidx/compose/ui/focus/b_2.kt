// Stand-in for the R8-renamed Compose focus class whose bound callback
// app.focus.ReceiverActionFunction's last kind runs (f = its focus target, c = the callback run
// while that target is inactive); the library keeps it internal and nothing in the app builds that
// kind.
package androidx.compose.ui.focus

import app.focustree.FocusTarget

class b_2(@JvmField val f: FocusTarget, @JvmField val c: () -> Any?)
