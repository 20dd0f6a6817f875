package app.autofill.credentials

/**
 * A web identity: [host] is the form's trimmed, lowercased web domain without trailing dots.
 * [scheme] is "http" or "https" when the form declared one of them, else null. [embedded] is
 * true when the hosting app is not a known browser.
 */
data class WebIdentity(val host: String, val scheme: String?, val embedded: Boolean) : FormSource {
    /**
     * Shorter than the data-class default; e.g. Web(host=example.com, scheme=https,
     * embedded=false).
     */
    override fun toString(): String = "Web(host=$host, scheme=$scheme, embedded=$embedded)"
}
