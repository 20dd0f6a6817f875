package app.compose

import androidx.compose.runtime.Composer
import compose.runtime.RuntimeCalls

/** Composable lambdas of the app: composableLambda remembers one made of a block. */
object ComposableLambdas {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun composableLambda(key: Int, block: Any, composer: Composer): (Composer, Int) -> Unit =
        RuntimeCalls.rememberComposableLambda(key, block, composer) as (Composer, Int) -> Unit
}
