// Stand-in for the holder of the compose ui-text layout helper that app.text2.EllipsisIndentSpan
// fetches and never uses.
package compose.ui

object TextLayoutHelpers {
    val instance: TextLayoutHelper = object : TextLayoutHelper {}
}
