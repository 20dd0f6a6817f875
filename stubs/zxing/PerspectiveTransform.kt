// Stand-in for zxing's PerspectiveTransform as VaultScreensAndHelpers.sampleGrid (a copy of zxing's grid
// sampler that no job calls) reads it: the coefficients a11 .. a33, which zxing keeps private.
package zxing

class PerspectiveTransform(
    @JvmField val a11: Float,
    @JvmField val a12: Float,
    @JvmField val a13: Float,
    @JvmField val a21: Float,
    @JvmField val a22: Float,
    @JvmField val a23: Float,
    @JvmField val a31: Float,
    @JvmField val a32: Float,
    @JvmField val a33: Float,
)
