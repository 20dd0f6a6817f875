// Compose's SnapshotStateKt policies under their R8 holder name: j = structuralEqualityPolicy().
package Q

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.structuralEqualityPolicy

object T_2 {
    @JvmField
    val j: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
}
