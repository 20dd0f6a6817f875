// Stand-in for a library class, not identified, that takes a value: ArgumentAction's last kind hands
// it a ValueCarrier's value. Nothing in the app builds one.
package app.pairing

abstract class ValueReceiver {
    abstract fun receive(value: Any?)
}
