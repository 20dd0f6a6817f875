@file:OptIn(InternalComposeApi::class)

// Compose's Composer under its R8 name, and its members under the names the decompiled files call.
package Q

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ScopeUpdateScope

typealias p_2 = Composer

/** skipping */
fun Composer.B(): Boolean = skipping

/** skipToGroupEnd */
fun Composer.P() = skipToGroupEnd()

/** compoundKeyHash */
val Composer.P: Int get() = compoundKeyHash

/** startReplaceGroup */
fun Composer.U(key: Int) = startReplaceGroup(key)

/** endNode when [isNode], endReplaceGroup otherwise */
fun Composer.p(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

/** currentCompositionLocalMap */
fun Composer.m(): CompositionLocalMap = currentCompositionLocalMap

/** startReusableNode */
fun Composer.Y() = startReusableNode()

/** inserting */
val Composer.O: Boolean get() = inserting

/** createNode */
fun <T> Composer.l(factory: () -> T) = createNode(factory)

/** useNode */
fun Composer.h0() = useNode()

/** rememberedValue */
fun Composer.K(): Any? = rememberedValue()

/** updateRememberedValue */
fun Composer.e0(value: Any?) = updateRememberedValue(value)

/** changed(Int) */
fun Composer.d(value: Int): Boolean = changed(value)

/** changed(Any?) */
fun Composer.f(value: Any?): Boolean = changed(value)

/** changedInstance */
fun Composer.h(value: Any?): Boolean = changedInstance(value)

/** consume */
fun <T> Composer.k(key: CompositionLocal<T>): T = consume(key)

/**
 * Runs [content] in this composer, for the holders that decompiled code calls with an explicit
 * composer: Kotlin can't pass one to a composable function, but a composable lambda is a
 * (Composer, Int) function.
 */
@Suppress("UNCHECKED_CAST")
fun Composer.call(content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(this, 1)

/** startRestartGroup */
fun Composer.W(key: Int): Composer = startRestartGroup(key)

/** endRestartGroup */
fun Composer.t(): ScopeUpdateScope? = endRestartGroup()

/** startReplaceableGroup */
@Suppress("DEPRECATION")
fun Composer.V(key: Int) = startReplaceableGroup(key)

/** updateScope: the block that recomposes the scope. */
var ScopeUpdateScope.d: (Composer, Int) -> Unit
    get() = throw UnsupportedOperationException("write-only")
    set(block) = updateScope(block)

/**
 * An unchecked cast of a composable lambda to the composable function type its caller needs.
 * Kotlin's `as` checks a function's arity by the first FunctionN it implements, which for a
 * composable lambda (it implements them all) is always 2.
 */
@Suppress("UNCHECKED_CAST")
fun <T> composableAs(value: Any?): T = value as T
