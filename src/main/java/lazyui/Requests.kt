package lazyui

import kotlinx.coroutines.flow.MutableStateFlow

/** Requests that reach the main screen from outside it: [source] holds a pending tab to open. */
class Requests {
    val source = MutableStateFlow<String?>(null)
}
