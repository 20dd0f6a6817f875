// Stand-in for the parcelable type that app.compat.AccessibilityCompat reads from a bundle (which one
// is not known); nothing in the app calls that reader.
package app.model;

public final class AutofillInlineSuggestionsResponse {
    private AutofillInlineSuggestionsResponse() {}
}
