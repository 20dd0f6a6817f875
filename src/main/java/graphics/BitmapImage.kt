package graphics

typealias BitmapImage = androidx.compose.ui.graphics.ImageBitmap
