// The CSV export confirm action of the export screen: UpdateActionRunner's kind other than 0 builds
// the pending CSV export from the form and opens the file launcher.
package actions

typealias CsvExportConfirm = app.pairing.UpdateActionRunner
