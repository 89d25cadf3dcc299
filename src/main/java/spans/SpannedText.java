/*
 * Thin wrapper that forwards setSpan straight to the wrapped Spannable, with start, end and flags
 * passed through unchanged.
 */
package spans;

import android.text.Spannable;

/**
 * A Spannable that spans are added to.
 */
public final class SpannedText {
    public final Spannable text;

    public SpannedText(Spannable text) {
        this.text = text;
    }

    public void setSpan(Object span, int start, int end, int flags) {
        text.setSpan(span, start, end, flags);
    }
}
