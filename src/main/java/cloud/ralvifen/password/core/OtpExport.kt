/*
 * Holds exportable OTP entries together with an integer count of skipped ones.
 */
package cloud.ralvifen.password.core

data class OtpExport(val entries: List<OtpExportEntry>, val skipped: Int)
