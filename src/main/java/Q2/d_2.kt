// The Runnable that kotlinx.coroutines' Android dispatcher posts to resume a delayed coroutine, under
// its R8 name.
package Q2

typealias d_2 = Runnable
