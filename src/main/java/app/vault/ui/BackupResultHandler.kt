package app.vault.ui

/**
 * The export and import screens' file results (kinds 0 and 1 export to the created file, 2 imports a
 * CSV file, 3 a Bitwarden JSON file): UriImportHandler.
 */
typealias BackupResultHandler = UriImportHandler
