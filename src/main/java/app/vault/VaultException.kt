/*
 * Exception that always carries a message and an underlying cause.
 */
package app.vault

class VaultException(message: String, cause: Throwable) : Exception(message, cause)
