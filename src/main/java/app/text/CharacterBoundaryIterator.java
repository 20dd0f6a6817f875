/*
 * Finds character boundaries with java.text.BreakIterator over a String copy taken at
 * construction, so later edits to the source sequence are not seen.
 */
package app.text;

import app.ui.vault.VaultUi;

import java.text.BreakIterator;

public final class CharacterBoundaryIterator extends VaultUi {
    public final BreakIterator breakIterator;

    public CharacterBoundaryIterator(CharSequence charSequence) {
        BreakIterator characterInstance = BreakIterator.getCharacterInstance();
        this.breakIterator = characterInstance;
        characterInstance.setText(charSequence.toString());
    }

    @Override
    public final int getNextBoundary(int offset) {
        // Returns BreakIterator.DONE, which is -1, when no boundary follows the offset.
        return this.breakIterator.following(offset);
    }

    @Override
    public final int getPrevBoundary(int offset) {
        return this.breakIterator.preceding(offset);
    }
}
