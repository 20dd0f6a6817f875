// A composable lambda made from (key, block, tracked) by the library's public factory, for the code
// that builds one with `new` (Compose keeps its ComposableLambdaImpl internal). A block that is
// itself a composable lambda is used as it is: the library's lambda would call it through a cast to
// its arity's function type, which Kotlin refuses for a composable lambda of arity other than 2.
package compose.runtime

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

class ComposableLambdaImpl(key: Int, block: Any, tracked: Boolean) : ComposableLambda by (block as? ComposableLambda ?: composableLambdaInstance(key, tracked, block))
