// The slot arrays of androidx.collection's ScatterSet under the names the focus copy in
// ReceiverActionFunction reads.
package app.focus

import androidx.collection.ScatterSet

val ScatterSet<*>.elements: Array<Any?>
    get() = ScatterSetSlots.elements(this)

val ScatterSet<*>.metadata: LongArray
    get() = ScatterSetSlots.metadata(this)
