/*
 * Sorts matched entries by descending score: comparing b's score to a's reverses natural order, so
 * 9 comes before 4.
 */
package app.autofill.credentials;

import kotlin.comparisons.ComparisonsKt;
import java.util.Comparator;

public final class ScoreDescComparator implements Comparator<MatchedEntry> {
    @Override
    public final int compare(MatchedEntry a, MatchedEntry b) {
        return ComparisonsKt.compareValues(b.getScore(), a.getScore());
    }
}
