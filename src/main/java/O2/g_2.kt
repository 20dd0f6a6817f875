// kotlin.text's StringsKt under its R8 name: r0 = isBlank, x0 = take.
package O2

object g_2 {
    @JvmStatic fun r0(s: CharSequence): Boolean = s.isBlank()

    @JvmStatic fun x0(s: String, n: Int): String = s.take(n)
}
