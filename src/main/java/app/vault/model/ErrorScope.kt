// Where a failed call came from, as the master-password change names it.
package app.vault.model

typealias ErrorScope = app.vault.SettingsSection
