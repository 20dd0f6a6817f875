// Compose runtime's ScatterSetWrapper (internal to the library) under the name app.sync.SyncJob
// gives it: a read-only Set view of a ScatterSet, done with androidx.collection's asSet.
package app.collection

import androidx.collection.ScatterSet

@Suppress("FunctionName")
fun ScatterSetView(set: ScatterSet<Any?>): Set<Any?> = set.asSet()
