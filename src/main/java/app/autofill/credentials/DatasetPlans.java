/*
 * Immutable result pairing the planned datasets with a flag for offering the open-vault option.
 * Equality and hashing take the list's own equals and hashCode, then the flag.
 */
package app.autofill.credentials;

import java.util.List;

public final class DatasetPlans {
    /** equals and hashCode compare its contents and need it non-null. */
    public final List<DatasetPlan> datasets;
    public final boolean offerOpenVault;

    public DatasetPlans(List<DatasetPlan> datasets, boolean offerOpenVault) {
        this.datasets = datasets;
        this.offerOpenVault = offerOpenVault;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DatasetPlans)) return false;
        DatasetPlans that = (DatasetPlans) other;
        if (!this.datasets.equals(that.datasets)) return false;
        return this.offerOpenVault == that.offerOpenVault;
    }

    public final int hashCode() {
        int result = this.datasets.hashCode();
        // Same multiply-by-31 combination as the other value types here, so equal plans hash
        // alike.
        return result * 31 + Boolean.hashCode(this.offerOpenVault);
    }

    public final String toString() {
        return "DatasetPlans(datasets=" + this.datasets + ", offerOpenVault=" + this.offerOpenVault + ")";
    }
}
