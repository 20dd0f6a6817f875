// Compose's Composer under the name ContentInvoker gives it.
package app.sync

typealias Composer = androidx.compose.runtime.Composer
