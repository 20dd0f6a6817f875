// Pieces of Compose that the library publishes only for its own inline code, under their own names,
// for the Kotlin files that emit layout nodes or remember lambdas with an explicit composer.
package app.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materialize
import compose.runtime.RuntimeCalls
import compose.ui.ComposeUiNodes

/** materializeModifier: resolves composed modifiers in this composer. */
fun Composer.materializeModifier(modifier: Modifier): Modifier = materialize(modifier)

/** rememberComposableLambda with an explicit composer (the lambdas built here are always tracked). */
fun rememberComposableLambda(key: Int, @Suppress("UNUSED_PARAMETER") tracked: Boolean, block: Any, composer: Composer): ComposableLambda =
    RuntimeCalls.rememberComposableLambda(key, block, composer)

/**
 * Compose UI's layout node as the node-emitting code names it (the library keeps the type internal):
 * the node factory and setters of ComposeUiNode.Companion, as compose.ui.ComposeUiNodes holds them.
 */
@Suppress("UNCHECKED_CAST")
abstract class ComposeUiNode private constructor() {
    companion object {
        val Constructor: () -> ComposeUiNode = ComposeUiNodes.Constructor as () -> ComposeUiNode
        val SetModifier: ComposeUiNode.(Modifier) -> Unit = ComposeUiNodes.SetModifier as ComposeUiNode.(Modifier) -> Unit
        val SetResolvedCompositionLocals: ComposeUiNode.(CompositionLocalMap) -> Unit =
            ComposeUiNodes.SetResolvedCompositionLocals as ComposeUiNode.(CompositionLocalMap) -> Unit
        val SetMeasurePolicy: ComposeUiNode.(MeasurePolicy) -> Unit = ComposeUiNodes.SetMeasurePolicy as ComposeUiNode.(MeasurePolicy) -> Unit
        val SetCompositeKeyHash: ComposeUiNode.(Int) -> Unit = ComposeUiNodes.SetCompositeKeyHash as ComposeUiNode.(Int) -> Unit
    }
}
