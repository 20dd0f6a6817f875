package app.autofill.credentials

/**
 * Derives the autofill identity of a form from its first node.
 *
 * A node with a web domain yields a [WebIdentity] only when the domain is a valid host; it is
 * embedded when the hosting app is not a known browser. A node without a web domain yields an
 * [AppIdentity] unless its package is a browser. Forms without a package or of [resolve]'s own
 * package get no identity.
 */
object AutofillIdentityResolver {

    /**
     * Lowercased once here so isBrowser's lowercased lookup matches mixed-case entries such as
     * com.UCMobile.intl.
     */
    private val BROWSER_PACKAGES: Set<String> = setOf(
        "com.android.chrome", "com.chrome.beta", "com.chrome.dev",
        "com.chrome.canary", "org.chromium.chrome", "com.google.android.apps.chrome", "org.mozilla.firefox",
        "org.mozilla.firefox_beta", "org.mozilla.fenix", "org.mozilla.fenix.nightly", "org.mozilla.focus",
        "org.mozilla.klar", "org.mozilla.fennec_fdroid", "org.mozilla.rocket",
        "io.github.forkmaintainers.iceraven", "com.microsoft.emmx", "com.microsoft.emmx.beta",
        "com.microsoft.emmx.dev", "com.microsoft.emmx.canary", "com.brave.browser", "com.brave.browser_beta",
        "com.brave.browser_nightly", "com.sec.android.app.sbrowser", "com.sec.android.app.sbrowser.beta",
        "com.opera.browser", "com.opera.browser.beta", "com.opera.mini.native", "com.opera.mini.native.beta",
        "com.opera.gx", "com.vivaldi.browser", "com.vivaldi.browser.snapshot", "com.duckduckgo.mobile.android",
        "com.kiwibrowser.browser", "org.bromite.bromite", "org.torproject.torbrowser", "com.yandex.browser",
        "com.ecosia.android", "com.android.browser", "com.mi.globalbrowser", "com.huawei.browser",
        "com.UCMobile.intl", "com.uc.browser.en", "com.tencent.mtt", "com.baidu.browser.apps",
        "com.qihoo.browser", "com.quark.browser", "mark.via.gp", "com.cloudmosa.puffinFree",
    ).map { it.lowercase() }.toSet()

    // A bracketed IP literal or a lowercase hostname.
    private val HOST_PATTERN = Regex("^(\\[[0-9a-f:.]+]|[a-z0-9]([a-z0-9._-]*[a-z0-9])?)$")

    /** True for a known browser package or any package whose name contains "browser". */
    fun isBrowser(packageName: String): Boolean {
        val lower = packageName.lowercase()
        // The substring check also treats unlisted packages, e.g. com.example.browserlite, as
        // browsers.
        return lower in BROWSER_PACKAGES || lower.contains("browser")
    }

    fun resolve(form: FormCluster, ownPackage: String): FormSource? {
        // first() throws NoSuchElementException when the form has no nodes, so at least one is
        // required.
        val node = form.fields.first().node
        val packageName = node.packageName?.trim() ?: ""
        // A missing, blank or own package yields no identity.
        if (packageName.isEmpty() || packageName == ownPackage) return null
        val webDomain = node.webDomain
        if (webDomain == null || webDomain.isBlank()) {
            // A browser form without a web domain gets no identity instead of the browser's app
            // identity.
            return if (!isBrowser(packageName)) AppIdentity(packageName) else null
        }
        // E.g. " Example.COM. " becomes "example.com"; over 253 characters or a pattern mismatch
        // yields null.
        val host = webDomain.trim().lowercase().trimEnd('.')
            .takeIf { it.isNotEmpty() && it.length <= 253 && HOST_PATTERN.matches(it) }
            ?: return null
        // Any other scheme, e.g. ftp, becomes null without rejecting the form.
        val scheme = node.webScheme?.trim()?.lowercase()?.takeIf { it == "https" || it == "http" }
        return WebIdentity(host, scheme, !isBrowser(packageName))
    }
}
