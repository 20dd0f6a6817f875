// The scope of a button's content.
package app.ui.scope

typealias ButtonScope = androidx.compose.foundation.layout.RowScope
