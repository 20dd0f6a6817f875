/*
 * Six merge counters for entries and groups, each defaulting to zero.
 */
package cloud.ralvifen.password.core

data class MergeStats(
    val entriesAdded: Int = 0,
    val entriesUpdated: Int = 0,
    val entriesRemoved: Int = 0,
    val entriesMoved: Int = 0,
    val groupsAdded: Int = 0,
    val groupsRemoved: Int = 0,
)
