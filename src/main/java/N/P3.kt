// Material3's Typography under its R8 name, with its text styles under their R8 field names.
package N

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

typealias P3 = Typography

val Typography.f: TextStyle get() = headlineSmall
val Typography.h: TextStyle get() = titleMedium
val Typography.i: TextStyle get() = titleSmall
val Typography.k: TextStyle get() = bodyMedium
val Typography.l: TextStyle get() = bodySmall
