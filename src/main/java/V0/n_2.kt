// Compose's TextUnitType under its R8 holder name, on its packed Long values: a = equals.
package V0

object n_2 {
    @JvmStatic
    fun a(type: Long, other: Long): Boolean = type == other
}
