// Stand-in for kotlinx.coroutines' internal HandlerContext (the Android main dispatcher) as the
// app's merged lambda class sees it: g = its Handler. No job of the app builds one.
package Q2

import android.os.Handler

class e_2(@JvmField val g: Handler)
