// Kotlin's Function0 under the name its callers give it.
package app.common

typealias ActionCallback = () -> Unit
