// Activity Result's ActivityResultLauncher under its R8 name; g0 = launch.
package d

import androidx.activity.result.ActivityResultLauncher

typealias i_2 = ActivityResultLauncher<Any?>

/** launch */
fun ActivityResultLauncher<Any?>.g0(input: Any?) = launch(input)
