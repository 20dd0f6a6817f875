package request

/** The autofill view model's fill request: the form the auth activity was started for. */
typealias FillRequest = app.autofill.FillRequest2
