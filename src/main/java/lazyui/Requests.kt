package lazyui

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Requests that reach the main screen from outside it: for the app, [source] holds a pending tab
 * to open (a MutableStateFlow<String?>).
 */
class Requests(val source: Any = MutableStateFlow<String?>(null))
