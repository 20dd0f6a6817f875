// Kotlin's Function3 under the name its callers give it.
package app.common

typealias Callback3<A, B, C, R> = Function3<A, B, C, R>
