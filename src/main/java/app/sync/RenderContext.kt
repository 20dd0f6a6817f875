// Compose's Composer and MutableState under more of the names decompiled files give them.
package app.sync

import androidx.compose.runtime.Composer

typealias RenderContext = Composer

typealias StateHolder<T> = androidx.compose.runtime.MutableState<T>

/** skipping */
fun Composer.isSkipping(): Boolean = skipping

/** skipToGroupEnd */
fun Composer.skipGroup() = skipToGroupEnd()
