/*
 * A value type holding a title and two flags, migrated and plaintextLeft. equals and hashCode use
 * all three fields.
 */
package app.vault;

public final class LoadedState {
    public final String title;
    public final boolean migrated;
    public final boolean plaintextLeft;

    public LoadedState(String title, boolean migrated, boolean plaintextLeft) {
        this.title = title;
        this.migrated = migrated;
        this.plaintextLeft = plaintextLeft;
    }

    @Override
    public final boolean equals(Object o) {
        boolean result;
        if (this == o) {
            result = true;
        } else if (!(o instanceof LoadedState)) {
            result = false;
        } else {
            LoadedState other = (LoadedState)o;
            // title is dereferenced without a null check, so it must be non-null.
            if (!this.title.equals(other.title)) {
                result = false;
            } else if (this.migrated != other.migrated) {
                result = false;
            } else {
                result = this.plaintextLeft == other.plaintextLeft;
            }
        }
        return result;
    }

    @Override
    public final int hashCode() {
        // Folds title, then migrated, then plaintextLeft with the 31 multiplier. This matches the
        // order equals uses.
        int hash = (this.title.hashCode() * 31 + Boolean.hashCode(this.migrated)) * 31;
        return Boolean.hashCode(this.plaintextLeft) + hash;
    }

    @Override
    public final String toString() {
        // The title is left out of this text, although equals and hashCode include it.
        return "Loaded(migrated=" + this.migrated + ", plaintextLeft=" + this.plaintextLeft + ")";
    }
}
