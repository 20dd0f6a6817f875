// Stand-in for Compose's internal SelectionAdjustment, which the library keeps internal: the selection granularities, as plain numbers.
package selection

object Adjustments {
    const val CHARACTER: Int = 0
    const val WORD: Int = 1
    const val PARAGRAPH: Int = 2
}
