// Compose's ComposableLambdaImpl under its R8 name (the library keeps the class internal): a
// composable lambda made from (key, block, tracked), by the library's public factory.
package Y

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

class a_2(key: Int, block: Any, tracked: Boolean) : ComposableLambda by composableLambdaInstance(key, tracked, block)
