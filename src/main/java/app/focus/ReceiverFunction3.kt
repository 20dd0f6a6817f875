/*
 * Dispatches three-argument bound callbacks by caseIndex. Case 0 starts a drag and drop on an
 * AndroidComposeView, using a shadow builder made from the view's density and font scale. Case 1
 * and every other index pass an element to a BufferedChannel's onUndeliveredElement handler,
 * together with the coroutine context.
 */
package app.focus

import app.channels.ChannelFailure
import kotlinx.coroutines.channels.ChannelResult
import app.channels.BufferedChannel
import app.channels.holder
import app.channelsupport.UndeliveredElements
import kotlin.coroutines.CoroutineContext
import app.draganddrop.ComposeDragShadowBuilder
import androidx.compose.ui.geometry.Size
import app.geometry.packedValue
import androidx.compose.ui.unit.Density
import kotlin.jvm.internal.FunctionReferenceImpl

class ReceiverFunction3(
    arity: Int,
    owner: Any,
    type: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val caseIndex: Int,
) : FunctionReferenceImpl(arity, owner, type, name, signature, flags), (Any?, Any?, Any?) -> Any? {
  override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
    when (caseIndex) {
      1 -> {
        p1 as Throwable
        p3 as CoroutineContext
        // The !! requires that the channel was built with a handler.
        val onUndeliveredElement = (receiver as BufferedChannel<*>).onUndeliveredElement!!
        UndeliveredElements.deliver(onUndeliveredElement, p2, p3)
      }
      0 -> {
        // Case 0 accepts only a null first argument; anything else throws ClassCastException.
        if (p1 != null) {
          throw ClassCastException()
        }
        val decorationSize =
            (p2 as Size).packedValue
        val drawDragDecoration = p3 as (Any?) -> Any?
        with(receiver as AndroidComposeView) {
          val viewResources = context.resources
          val density = viewResources.displayMetrics.density
          val fontScale = viewResources.configuration.fontScale
          val viewDensity = Density(density, fontScale)
          return DragAndDropStarter.INSTANCE.startDragAndDrop(
              this, null, ComposeDragShadowBuilder(viewDensity, decorationSize, drawDragDecoration))
        }
      }
      else ->
          {
            p1 as Throwable
            p2 as ChannelResult<Any?>
            var result = p2.holder
            p3 as CoroutineContext
            val onUndeliveredElement = (receiver as BufferedChannel<*>).onUndeliveredElement!!
            // The holder is unwrapped, and a ChannelFailure is replaced by null before the
            // non-null assertion.
            if (result is ChannelFailure) {
              result = null
            }
            UndeliveredElements.deliver(onUndeliveredElement, result!!, p3)
          }
    }
    // Case 1 and the default case return Unit, while case 0 returns the drag result directly.
    return Unit
  }
}
