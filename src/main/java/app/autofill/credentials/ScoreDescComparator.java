package app.autofill.credentials;

import collectionutil.CollectionSupport;
import java.util.Comparator;

public final class ScoreDescComparator implements Comparator<MatchedEntry> {
    @Override
    public final int compare(MatchedEntry a, MatchedEntry b) {
        // Arguments are swapped so that higher scores sort first.
        return CollectionSupport.compareValues(b.score, a.score);
    }
}
