// Stand-in for kotlinx.coroutines' HandlerContext (internal API: the Android main dispatcher) as
// app.pairing.ArgumentAction's kind 6 sees it: the Handler it posts to. Nothing in the app builds one.
package coroutines

import android.os.Handler

class HandlerContext(@JvmField val handler: Handler)
