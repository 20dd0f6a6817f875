/*
 * Supplies PlatformRandom with the calling thread's ThreadLocalRandom instance each time one is
 * requested.
 */
package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

import randombase.PlatformRandom

class ThreadLocalRandomProvider : PlatformRandom() {
    override fun javaRandom(): Random {
        return ThreadLocalRandom.current()
    }
}
