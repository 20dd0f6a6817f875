package app.entry

/** The vault's zero-argument actions (kind 9 saves the editor's draft), under this name. */
typealias EntryAction = app.pairing.ClickAction
