// Foundation's PaddingValues under its R8 name.
package z

typealias L = androidx.compose.foundation.layout.PaddingValues
