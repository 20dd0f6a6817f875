/*
 * One history version: its index, modification time, title, username and URL.
 */
package cloud.ralvifen.password.core

data class VaultHistoryVersion(
    val index: Int,
    val modifiedAt: Long,
    val title: String,
    val username: String,
    val url: String,
)
