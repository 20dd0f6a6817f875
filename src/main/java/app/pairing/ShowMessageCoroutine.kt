package app.pairing

import render.SnackbarVisualsImpl
import N.m3
import N.a

/**
 * Only the message varies here; the other k3 arguments are fixed.
 */
suspend fun showMessageCoroutine(store: m3, message: String) {
    store.a(SnackbarVisualsImpl(message, null, false, 1))
}
