package app.autofill.credentials

/** Where a form lives: a native app ([AppIdentity]) or a web page ([WebIdentity]). */
sealed interface FormSource
