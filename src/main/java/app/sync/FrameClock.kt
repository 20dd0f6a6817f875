// Compose's MonotonicFrameClock under the name app.sync.SyncJob gives it; withFrame = withFrameNanos.
package app.sync

import androidx.compose.runtime.MonotonicFrameClock

typealias FrameClock = MonotonicFrameClock

suspend fun <R> MonotonicFrameClock.withFrame(onFrame: (Long) -> R): R = withFrameNanos(onFrame)
