/*
 * Finds text boundaries by asking TextBoundaries on every call, passing the paint, the held
 * character sequence and its current length.
 */
package app.text;

import app.focus.TextBoundaries;

import app.ui.vault.VaultUi;

import android.text.TextPaint;

public final class PaintedTextIterator extends VaultUi {
    public final CharSequence charSequence;
    public final TextPaint textPaint;

    public PaintedTextIterator(CharSequence charSequence, TextPaint textPaint) {
        this.charSequence = charSequence;
        this.textPaint = textPaint;
    }

    @Override
    public final int getNextBoundary(int offset) {
        CharSequence charSequence = this.charSequence;
        // The length is read on each call rather than cached, so a mutable sequence that has grown
        // or shrunk is measured as it is now.
        return TextBoundaries.nextBoundary(this.textPaint, charSequence, charSequence.length(), offset);
    }

    @Override
    public final int getPrevBoundary(int offset) {
        CharSequence charSequence = this.charSequence;
        return TextBoundaries.previousBoundary(this.textPaint, charSequence, charSequence.length(), offset);
    }
}
