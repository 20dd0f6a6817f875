// kotlinx.coroutines' Job under its R8 name.
package P2

typealias V_2 = kotlinx.coroutines.Job
