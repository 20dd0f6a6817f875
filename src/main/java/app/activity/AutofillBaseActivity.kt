package app.activity

import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge

/** The base of the autofill service's settings activity: a plain ComponentActivity. */
open class AutofillBaseActivity : ComponentActivity()

/** Sets up the autofill settings activity's window: it draws edge to edge (its content pads itself). */
object AutofillHelper {
    @JvmStatic
    fun setUp(activity: ComponentActivity) {
        activity.enableEdgeToEdge()
    }
}
