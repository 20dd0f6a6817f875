package app.focus

import app.channels.ChannelFailure
import kotlinx.coroutines.channels.ChannelResult
import app.channels.BufferedChannel
import app.channels.holder
import app.channelsupport.UndeliveredElements
import kotlin.coroutines.CoroutineContext
import app.draganddrop.DecorationShadowBuilder
import androidx.compose.ui.geometry.Size
import app.geometry.packedValue
import androidx.compose.ui.unit.Density
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * caseIndex picks the body. receiver and the arguments are cast per case, and a mismatch throws
 * ClassCastException.
 */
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
        // The channel must have an onUndeliveredElement handler, otherwise !! throws
        // NullPointerException.
        val modifier = (receiver as BufferedChannel<*>).onUndeliveredElement!!
        UndeliveredElements.deliver(modifier, p2, p3)
      }
      0 -> {
        // This case accepts only a null first argument.
        if (p1 != null) {
          throw ClassCastException()
        }
        val callStackTrace =
            (p2 as Size).packedValue
        val continuation = p3 as (Any?) -> Any?
        with(receiver as AndroidComposeView) {
          // Density and font scale are read from the view's resources each time a drag starts.
          val context = context.resources
          val density = context.displayMetrics.density
          val number = context.configuration.fontScale
          val value = Density(density, number)
          return DragAndDropStarter.INSTANCE.startDragAndDrop(
              this, null, DecorationShadowBuilder(value, callStackTrace, continuation))
        }
      }
      else ->
          {
            p1 as Throwable
            p2 as ChannelResult<Any?>
            // The element to hand back is taken from the box's holder.
            var result = p2.holder
            p3 as CoroutineContext
            val modifier = (receiver as BufferedChannel<*>).onUndeliveredElement!!
            if (result is ChannelFailure) {
              result = null
            }
            UndeliveredElements.deliver(modifier, result!!, p3)
          }
    }
    return Unit
  }
}
