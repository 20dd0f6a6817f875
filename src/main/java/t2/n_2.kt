// kotlin.Unit under its R8 name.
package t2

typealias n_2 = Unit
