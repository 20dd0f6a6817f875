package app.pairing

import N.k3
import N.m3
import N.a

/**
 * Only the message varies here; the other k3 arguments are fixed.
 */
suspend fun showMessageCoroutine(store: m3, message: String) {
    store.a(k3(message, null, false, 1))
}
