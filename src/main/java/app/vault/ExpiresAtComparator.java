/*
 * Orders VaultEntrySummary values by getExpiresAt using Kotlin's compareValues, which puts a null
 * expiry before any non-null one.
 */
package app.vault;

import cloud.ralvifen.password.core.VaultEntrySummary;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders entries by their expiry time.
public final class ExpiresAtComparator implements Comparator {
    @Override
    public final int compare(Object o, Object o1) {
        return ComparisonsKt.compareValues(((VaultEntrySummary) o).getExpiresAt(), ((VaultEntrySummary) o1).getExpiresAt());
    }
}
