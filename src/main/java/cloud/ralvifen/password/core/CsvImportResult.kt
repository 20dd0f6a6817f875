/*
 * Immutable pair of integer counts, added and skipped, returned together.
 */
package cloud.ralvifen.password.core

data class CsvImportResult(val added: Int, val skipped: Int)
