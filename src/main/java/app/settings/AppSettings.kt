package app.settings

/** The autofill settings, under the name the settings card gives them. */
typealias AppSettings = app.vault2.AutofillSettings
