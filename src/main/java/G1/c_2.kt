// Kotlin's NoWhenBranchMatchedException under its R8 name.
package G1

typealias c_2 = NoWhenBranchMatchedException
