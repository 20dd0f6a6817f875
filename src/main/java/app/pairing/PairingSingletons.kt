package app.pairing

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The pairing panel's fixed button labels. */
object PairingSingletons {
    /** The confirm button of the "compare" state: both devices show the same code. */
    val compareButtonContent: @Composable RowScope.() -> Unit = { Text("配对码一致") }
}
