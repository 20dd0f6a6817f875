// Stand-in for the parcelable type that app.compat.AccessibilityCompat reads from a bundle (R8 left
// no trace of which one it was); nothing in the app calls that reader.
package app.model;

public final class AutofillInlineSuggestionsResponse {
    private AutofillInlineSuggestionsResponse() {}
}
