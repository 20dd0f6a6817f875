package popup

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties

/** Compose's Popup(popupPositionProvider, onDismissRequest, properties, content). */
@Composable
fun HandlePopupWindow(
    popupPositionProvider: PopupPositionProvider,
    onDismissRequest: (() -> Unit)?,
    properties: PopupProperties,
    content: @Composable () -> Unit
) {
    Popup(popupPositionProvider, onDismissRequest, properties, content)
}
