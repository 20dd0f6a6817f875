// Stand-in for the R8-merged holder whose f.a() ResponseMapper kind 9 returns (its library class is
// unclear; no ResponseMapper of kind 9 is built).
package f

class d_2 private constructor() {
    fun a(): Any? = null

    companion object {
        @JvmField
        val f = d_2()
    }
}
