// Compose's drag-and-drop starter (the library keeps it internal) under the name
// ReceiverFunction3 calls: starts a platform drag of the view with the given data and shadow.
package app.focus

import android.content.ClipData
import android.view.View

class DragAndDropStarter private constructor() {
    fun startDragAndDrop(view: View, data: ClipData?, shadowBuilder: View.DragShadowBuilder): Boolean =
        view.startDragAndDrop(data, shadowBuilder, null, 0)

    companion object {
        @JvmField
        val INSTANCE = DragAndDropStarter()
    }
}
