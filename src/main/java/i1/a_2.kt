// androidx.core's version helpers under their R8 holder name: d and e = setDecorFitsSystemWindows
// (the API 30 and API 35 paths of WindowCompat), f = setInitialSurroundingText (API 30).
package i1

import android.view.Window
import android.view.inputmethod.EditorInfo
import androidx.core.view.WindowCompat

object a_2 {
    @JvmStatic
    fun d(window: Window, fits: Boolean) = WindowCompat.setDecorFitsSystemWindows(window, fits)

    @JvmStatic
    fun e(window: Window, fits: Boolean) = WindowCompat.setDecorFitsSystemWindows(window, fits)

    @JvmStatic
    fun f(info: EditorInfo, text: CharSequence?) = info.setInitialSurroundingText(text ?: "")
}
