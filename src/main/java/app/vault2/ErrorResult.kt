package app.vault2

/**
 * This quick-unlock setup result carries the failure message as text.
 */
class ErrorResult(val message: String) : QuickSetupResult
