// Lazy-list keys under the name the backups list gives them.
package app.vault.list

typealias ItemKeyLambda = app.listkeys.ItemKeyProvider
