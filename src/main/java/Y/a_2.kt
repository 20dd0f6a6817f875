// Compose's ComposableLambdaImpl under its R8 name (the library keeps the class internal): a
// composable lambda made from (key, block, tracked), by the library's public factory. A block that
// is itself a composable lambda is used as it is: the library's lambda would call it through a cast
// to its arity's function type, which Kotlin refuses for a composable lambda of arity other than 2.
package Y

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

class a_2(key: Int, block: Any, tracked: Boolean) : ComposableLambda by (block as? ComposableLambda ?: composableLambdaInstance(key, tracked, block))
