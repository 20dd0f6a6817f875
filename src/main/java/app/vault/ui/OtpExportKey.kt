/*
 * A back-stack item carrying a nullable entry id. Equality compares entryId.
 */
package app.vault.ui

data class OtpExportKey(val entryId: String?) : BackStackItem
