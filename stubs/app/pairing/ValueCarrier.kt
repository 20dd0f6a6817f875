// Stand-in for a library class, not identified, whose value ArgumentAction's last kind hands on to a
// ValueReceiver. Nothing in the app builds one.
package app.pairing

class ValueCarrier(@JvmField val value: Any?)
