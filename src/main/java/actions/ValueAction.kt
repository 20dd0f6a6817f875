// The R8 lambda group whose kinds 11 (set a state to a value) and 12 (close the restore prompt and
// drop its file) the vault screens build: ViewActionHandler(target, kind, payload).
package actions

typealias ValueAction = app.pairing.ViewActionHandler
