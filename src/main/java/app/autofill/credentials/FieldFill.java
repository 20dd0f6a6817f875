/*
 * Immutable pairing of a field reference number with the credential type to put into it; two fills
 * are equal when both parts match.
 */
package app.autofill.credentials;

public final class FieldFill {
    public final int ref;
    public final CredentialType source;

    public FieldFill(int ref, CredentialType source) {
        this.ref = ref;
        this.source = source;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FieldFill)) return false;
        FieldFill that = (FieldFill) other;
        if (this.ref != that.ref) return false;
        return this.source == that.source;
    }

    public final int hashCode() {
        // source must be non-null; ref 2 gives 62 plus the enum constant's hash.
        return (this.ref * 31) + this.source.hashCode();
    }

    public final String toString() {
        return "FieldFill(ref=" + this.ref + ", source=" + this.source + ")";
    }
}
