// Kotlin's CoroutineContext.Element under its R8 name.
package x2

typealias f_2 = kotlin.coroutines.CoroutineContext.Element
