// Kotlin's function types under their R8 names: a_2 = Function0, c_2 = Function1, e_2 = Function2.
package G2

typealias a_2 = Function0<Any?>

typealias c_2 = Function1<Any?, Any?>

typealias e_2 = Function2<Any?, Any?, Any?>

/** invoke, under the name the decompiled files call. */
fun <R> Function0<R>.a(): R = invoke()
