package app.vault2

/**
 * This quick-unlock result carries the error message from a biometric prompt that was not
 * dismissed.
 */
class MessageResult(val message: String) : QuickUnlockResult
