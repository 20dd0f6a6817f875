/*
 * Holds key-derivation settings: memory in MiB, iteration count and parallelism.
 */
package cloud.ralvifen.password.core

data class VaultKdfInfo(
    val memoryMiB: Long,
    val iterations: Long,
    val parallelism: Int,
)
