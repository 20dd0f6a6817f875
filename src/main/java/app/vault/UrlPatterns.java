package app.vault;

import O2.f_2;

/**
 * The pattern is anchored with ^, so a colon later in the text does not match.
 */
public abstract class UrlPatterns {
    // Matches an explicit URI scheme at the start, such as "https:".
    public static final f_2 SCHEME_PATTERN = new f_2("^[A-Za-z][A-Za-z0-9+.-]*:");

}
