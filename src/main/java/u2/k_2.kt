// Kotlin's list functions under their R8 holder name.
package u2

object k_2 {
    /** The list without its last element. */
    @JvmStatic
    fun <T> y(list: List<T>): List<T> = list.dropLast(1)

    /** The list with [element] added at the end. */
    @JvmStatic
    fun <T> H(list: Collection<T>, element: T): List<T> = list + element
}
