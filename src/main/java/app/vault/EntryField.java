/*
 * Ten values naming entry fields in ordinal order, with TOO_MANY last.
 */
package app.vault;

public enum EntryField {
    TITLE,
    USERNAME,
    PASSWORD,
    URL,
    NOTES,
    TOTP,
    EXPIRES,
    FIELD_NAME,
    FIELD_VALUE,
    TOO_MANY;

    EntryField() {
    }
}
