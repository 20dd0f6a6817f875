// Kotlin's function types under the names the focus copies give them: ActionCallback = Function0,
// UnaryCallback = Function1, TernaryCallback = Function3.
package app.lambda

typealias ActionCallback = Function0<Any?>

typealias UnaryCallback = Function1<Any?, Any?>

typealias TernaryCallback = Function3<Any?, Any?, Any?, Any?>
