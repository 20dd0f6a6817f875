/*
 * Immutable value describing how one input field was classified: the role it fills, which kind of
 * evidence decided it, and three flags. Equality, hashing and the text form use all five fields.
 */
package app.autofill.credentials;

public final class Classification {
    public final FieldRole role;
    public final FieldHintSource evidence;
    public final boolean weak;
    public final boolean ambiguousPassword;
    public final boolean confirm;

    // Bits 4, 8 and 16 of defaults make weak, ambiguousPassword and confirm fall back to false.
    public Classification(FieldRole role, FieldHintSource evidence, boolean weak, boolean ambiguousPassword, boolean confirm, int defaults) {
        this.role = role;
        this.evidence = evidence;
        // Example: defaults 12 (bits 4 and 8) stores weak and ambiguousPassword as false whatever
        // was passed, while confirm keeps its argument; bit 16 alone clears only confirm, and
        // other bits have no effect.
        this.weak = (defaults & 4) != 0 ? false : weak;
        this.ambiguousPassword = (defaults & 8) != 0 ? false : ambiguousPassword;
        this.confirm = (defaults & 16) != 0 ? false : confirm;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Classification)) return false;
        Classification that = (Classification) other;
        if (this.role != that.role) return false;
        if (this.evidence != that.evidence) return false;
        if (this.weak != that.weak) return false;
        if (this.ambiguousPassword != that.ambiguousPassword) return false;
        return this.confirm == that.confirm;
    }

    public final int hashCode() {
        // role and evidence must be non-null here or hashCode throws, whereas equals compares them
        // as enum references and tolerates null.
        int result = this.role.hashCode();
        result = result * 31 + this.evidence.hashCode();
        result = result * 31 + Boolean.hashCode(this.weak);
        result = result * 31 + Boolean.hashCode(this.ambiguousPassword);
        return result * 31 + Boolean.hashCode(this.confirm);
    }

    public final String toString() {
        return "Classification(role=" + this.role + ", evidence=" + this.evidence + ", weak=" + this.weak + ", ambiguousPassword=" + this.ambiguousPassword + ", confirm=" + this.confirm + ")";
    }
}
