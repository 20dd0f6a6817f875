/*
 * Named custom field of an entry, with flags for protection and whether a value is present.
 */
package cloud.ralvifen.password.core

data class VaultField(
    val name: String,
    val value: String,
    val `protected`: Boolean,
    val hasValue: Boolean
)
