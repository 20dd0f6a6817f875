// Stand-in for zxing's PerspectiveTransform as TypefaceCompatBase.sampleGrid (a copy of zxing's grid
// sampler that no job calls) reads it: a..i = a11, a12, a13, a21, a22, a23, a31, a32, a33, which
// zxing keeps private.
package X1

class g_2(
    @JvmField val a: Float,
    @JvmField val b: Float,
    @JvmField val c: Float,
    @JvmField val d: Float,
    @JvmField val e: Float,
    @JvmField val f: Float,
    @JvmField val g: Float,
    @JvmField val h: Float,
    @JvmField val i: Float,
)
