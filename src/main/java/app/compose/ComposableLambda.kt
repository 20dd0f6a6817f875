package app.compose

import androidx.compose.runtime.internal.composableLambdaInstance

/** Compose's ComposableLambdaImpl (internal to the library) under this name: made of (key, block, tracked). */
class ComposableLambda(key: Int, block: Any, tracked: Boolean) :
    androidx.compose.runtime.internal.ComposableLambda by composableLambdaInstance(key, tracked, block)
