// zxing's BitMatrix under its R8 name: e = width, f = height, b(x, y) = get, f(x, y) = set.
package X1

import com.google.zxing.common.BitMatrix

typealias b_2 = BitMatrix

/** width */
val BitMatrix.e: Int get() = width

/** height */
val BitMatrix.f: Int get() = height

/** get */
fun BitMatrix.b(x: Int, y: Int): Boolean = get(x, y)

/** set */
fun BitMatrix.f(x: Int, y: Int) = set(x, y)
