@file:OptIn(InternalComposeApi::class)

// Compose runtime's recomposition types under the names app.sync.SyncJob gives them: the
// composition being recomposed, movable content moved out of it, and its kept state.
package app.sync

import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MovableContentState
import androidx.compose.runtime.MovableContentStateReference

typealias PoolChildView = ControlledComposition

typealias ListItemsContent = MovableContentStateReference

typealias ContentState = MovableContentState
