// Kotlin's ArraysKt under its R8 holder name: C = copyInto, E = copyInto of the first endIndex
// elements to the start (its offsets left at their defaults, mask 6), F = copyOfRange.
package u2

object j_2 {
    @JvmStatic
    fun C(source: Array<Any?>, destination: Array<Any?>, destinationOffset: Int, startIndex: Int, endIndex: Int): Array<Any?> =
        source.copyInto(destination, destinationOffset, startIndex, endIndex)

    @JvmStatic
    fun E(source: Array<Any?>, destination: Array<Any?>, destinationOffset: Int, endIndex: Int, mask: Int): Array<Any?> =
        source.copyInto(
            destination,
            if (mask and 2 != 0) 0 else destinationOffset,
            0,
            endIndex,
        )

    @JvmStatic
    fun F(source: ByteArray, fromIndex: Int, toIndex: Int): ByteArray = source.copyOfRange(fromIndex, toIndex)
}
