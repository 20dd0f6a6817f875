/*
 * Possible origins of the evidence recorded in a Classification, NONE included.
 */
package app.autofill.credentials;

public enum FieldHintSource {
    HINT,
    HTML,
    INPUT_TYPE,
    NAME,
    NONE
}
