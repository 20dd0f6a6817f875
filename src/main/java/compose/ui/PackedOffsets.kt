// Compose's Offset on its packed Long value (the library keeps the packing internal): x and y.
package compose.ui

object PackedOffsets {
    @JvmStatic
    fun x(offset: Long): Float = Float.fromBits((offset shr 32).toInt())

    @JvmStatic
    fun y(offset: Long): Float = Float.fromBits((offset and 0xffffffffL).toInt())
}
