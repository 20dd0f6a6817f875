package gestures

import androidx.compose.foundation.gestures.awaitLongPressOrCancellation
import androidx.compose.foundation.gestures.drag
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange

/**
 * Compose's drag gesture functions with the pointer scope as a plain parameter. The scope
 * restricts suspension to its own extensions, so each call goes through a lambda on the scope.
 */
object DragGestures {
    /** Mouse slop over touch slop: 0.125.dp over the 18.dp default touch slop (internal in the library). */
    const val MOUSE_SLOP_FACTOR: Float = 0.125f / 18f

    private val dragOnScope: suspend AwaitPointerEventScope.(PointerId, (PointerInputChange) -> Unit) -> Boolean =
        { pointerId, onDrag -> drag(pointerId, onDrag) }

    private val longPressOnScope: suspend AwaitPointerEventScope.(PointerId) -> PointerInputChange? =
        { pointerId -> awaitLongPressOrCancellation(pointerId) }

    private val eventOnScope: suspend AwaitPointerEventScope.(PointerEventPass) -> PointerEvent =
        { pass -> awaitPointerEvent(pass) }

    /** AwaitPointerEventScope.drag: true when the pointer went up, false when the drag was cancelled. */
    suspend fun drag(scope: AwaitPointerEventScope, pointerId: PointerId, onDrag: (PointerInputChange) -> Unit): Boolean =
        dragOnScope(scope, pointerId, onDrag)

    /** awaitLongPressOrCancellation: the change once the press is long, or null when it ends or moves first. */
    suspend fun awaitLongPressOrCancellation(scope: AwaitPointerEventScope, pointerId: PointerId): PointerInputChange? =
        longPressOnScope(scope, pointerId)

    /** AwaitPointerEventScope.awaitPointerEvent. */
    suspend fun awaitPointerEvent(scope: AwaitPointerEventScope, pass: PointerEventPass): PointerEvent =
        eventOnScope(scope, pass)
}
