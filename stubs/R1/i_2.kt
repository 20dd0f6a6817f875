// Stand-in for zxing's NotFoundException as TypefaceCompatBase.sampleGrid (a copy of zxing's grid
// sampler that no job calls) throws it: g = the shared instance. zxing keeps its constructor private.
package R1

class i_2 private constructor() : Exception() {
    companion object {
        @JvmField
        val g = i_2()
    }
}
