// Stand-in for the compose ui-text layout helper that app.text2.EllipsisIndentSpan fetches and never
// uses (nothing shows its members): a type and its one instance.
package compose.ui

interface TextLayoutHelper
