package app.vault.ui

/**
 * The setters of the change-password and export screens' fields (kinds 0 to 5): StateSetter.kt's
 * lambda group.
 */
internal typealias StateUpdater = StateSetter
