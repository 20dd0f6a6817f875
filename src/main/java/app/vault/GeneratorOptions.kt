/*
 * Holds the settings for generating a password or passphrase, and lets callers switch one
 * character class at a time while refusing a change that would leave all four classes off.
 */
package app.vault

/** Password generator options. */
data class GeneratorOptions(
    val passphrase: Boolean,
    val length: Int,
    val lower: Boolean,
    val upper: Boolean,
    val digits: Boolean,
    val symbols: Boolean,
    val excludeAmbiguous: Boolean,
    val words: Int,
    val separator: String,
    val capitalize: Boolean,
    val number: Boolean,
) {
    /**
     * Toggles a single character class, refusing to turn off the last remaining one.
     */
    fun withCharClass(field: Char, value: Boolean): GeneratorOptions {
        // Codes 'u', 'l', 'd' and 's' select upper, lower, digits and symbols; any other code
        // returns the options unchanged.
        val next = when (field) {
            'u' -> copy(upper = value)
            'l' -> copy(lower = value)
            'd' -> copy(digits = value)
            's' -> copy(symbols = value)
            else -> return this
        }
        // Example: with only lower on, withCharClass('l', false) would leave every class off, so
        // the original is returned.
        if (!next.upper && !next.lower && !next.digits && !next.symbols) return this
        return next
    }
}
