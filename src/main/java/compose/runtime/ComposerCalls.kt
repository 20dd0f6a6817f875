// Calls on Compose's Composer for the code that holds its composer as a plain value and opens and
// closes its groups itself.
package compose.runtime

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

/** Ends the current group: endNode when [isNode], endReplaceGroup otherwise. */
fun Composer.endGroup(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

/**
 * Runs [content] in this composer, for the holders that code with an explicit composer calls:
 * Kotlin can't pass one to a composable function, but a composable lambda is a (Composer, Int)
 * function.
 */
@Suppress("UNCHECKED_CAST")
fun Composer.call(content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(this, 1)

/**
 * An unchecked cast of a composable lambda to the composable function type its caller needs.
 * Kotlin's `as` checks a function's arity by the first FunctionN it implements, which for a
 * composable lambda (it implements them all) is always 2.
 */
@Suppress("UNCHECKED_CAST")
fun <T> composableAs(value: Any?): T = value as T

/** The state's value, read through its getter's name. */
fun <T> State<T>.getValue(): T = value
