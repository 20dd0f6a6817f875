package app.status

/** Whether this device supports autofill and whether this app is its autofill service. */
typealias AutofillStatus = app.autofill.credentials.SupportState
