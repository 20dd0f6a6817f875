/*
 * Holds the health-check lists and counts; issueCount sums the four lists and leaves withoutTotp
 * out.
 */
package cloud.ralvifen.password.core

data class VaultHealth(
    val weak: List<HealthIssue>,
    val reused: List<HealthIssue>,
    val old: List<HealthIssue>,
    val expired: List<HealthIssue>,
    val withoutTotp: Int,
    val total: Int,
) {
    val issueCount: Int get() = weak.size + reused.size + old.size + expired.size
}
