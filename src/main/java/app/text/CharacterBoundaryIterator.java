package app.text;

import app.ui.vault.VaultUi;

import java.text.BreakIterator;

public final class CharacterBoundaryIterator extends VaultUi {
    public final BreakIterator breakIterator;

    public CharacterBoundaryIterator(CharSequence charSequence) {
        BreakIterator characterInstance = BreakIterator.getCharacterInstance();
        this.breakIterator = characterInstance;
        // toString() takes a snapshot; later edits to a mutable CharSequence are not seen.
        characterInstance.setText(charSequence.toString());
    }

    @Override
    public final int getNextBoundary(int i) {
        // Returns BreakIterator.DONE past the last boundary.
        return this.breakIterator.following(i);
    }

    @Override
    public final int getPrevBoundary(int i) {
        return this.breakIterator.preceding(i);
    }
}
