/*
 * Waits 16 ms without blocking a thread, then passes the current System.nanoTime reading to the
 * callback.
 */
package app.sync

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** 延迟 16 毫秒后，以当前纳秒时间调用回调。 */
class NanoTimeProbe(
    private val block: (Long) -> Any?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        delay(16L)
        return block(System.nanoTime())
    }
}
