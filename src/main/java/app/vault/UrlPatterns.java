package app.vault;

import kotlin.text.Regex;

/**
 * The pattern is anchored with ^, so a colon later in the text does not match.
 */
public abstract class UrlPatterns {
    // Matches an explicit URI scheme at the start, such as "https:".
    public static final Regex SCHEME_PATTERN = new Regex("^[A-Za-z][A-Za-z0-9+.-]*:");

}
