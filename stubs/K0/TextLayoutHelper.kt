// Stand-in for the compose ui-text layout helper that app.text2.EllipsisIndentSpan fetches and never
// uses (R8 left no trace of its members): a type and its one instance.
package K0

interface TextLayoutHelper
