// Compose's Offset under its R8 holder name, on its packed Long value: d = x, e = y.
package i0

object c_2 {
    @JvmStatic
    fun d(offset: Long): Float = Float.fromBits((offset shr 32).toInt())

    @JvmStatic
    fun e(offset: Long): Float = Float.fromBits((offset and 0xffffffffL).toInt())
}
