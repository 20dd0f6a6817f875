/*
 * A back-stack item carrying a group id. Two keys with equal groupId are equal.
 */
package app.vault.ui

data class OtpImportKey(val groupId: String) : BackStackItem
