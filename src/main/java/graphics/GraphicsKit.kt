package graphics

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.ImageBitmapConfig

/** Compose graphics' ImageBitmap(width, height, config), with the config as its value. */
object GraphicsKit {
    /** [config] is ImageBitmapConfig's value: 0 Argb8888, 1 Alpha8, 2 Rgb565, 3 F16, 4 Gpu. */
    fun createBitmap(width: Int, height: Int, config: Int): ImageBitmap {
        val bitmapConfig = when (config) {
            1 -> ImageBitmapConfig.Alpha8
            2 -> ImageBitmapConfig.Rgb565
            3 -> ImageBitmapConfig.F16
            4 -> ImageBitmapConfig.Gpu
            else -> ImageBitmapConfig.Argb8888
        }
        return ImageBitmap(width, height, bitmapConfig)
    }
}
