package app.autofill.credentials

/** A native (non-web) app, identified by its package name. */
data class AppIdentity(val packageName: String) : FormSource {
    /**
     * Shorter than the data-class default; e.g. App(packageName=com.example.notes).
     */
    override fun toString(): String = "App(packageName=$packageName)"
}
