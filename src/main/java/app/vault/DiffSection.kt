/*
 * Immutable group of DiffItem entries under one DiffKind, with a title and a hint.
 */
package app.vault

import cloud.ralvifen.password.core.DiffItem

data class DiffSection(
    val kind: DiffKind,
    val title: String,
    val hint: String,
    val items: List<DiffItem>,
)
