// Kotlin's AbstractPlatformRandom (internal to the standard library) under the name
// random.ThreadLocalRandomProvider extends: a kotlin.random.Random drawing from a java.util.Random.
package randombase

import kotlin.random.Random

abstract class PlatformRandom : Random() {
    abstract fun javaRandom(): java.util.Random

    /** The upper [bitCount] bits of a random int; 0 bits gives 0. */
    override fun nextBits(bitCount: Int): Int = (javaRandom().nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)

    override fun nextInt(): Int = javaRandom().nextInt()

    override fun nextInt(until: Int): Int = javaRandom().nextInt(until)

    override fun nextLong(): Long = javaRandom().nextLong()

    override fun nextBoolean(): Boolean = javaRandom().nextBoolean()

    override fun nextDouble(): Double = javaRandom().nextDouble()

    override fun nextFloat(): Float = javaRandom().nextFloat()

    override fun nextBytes(array: ByteArray): ByteArray = array.also { javaRandom().nextBytes(it) }
}
