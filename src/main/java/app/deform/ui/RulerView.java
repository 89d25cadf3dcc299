/*
 * Maps a degree range onto a plain SeekBar. start is stored and the bar runs from 0 to end minus
 * start, so degrees always equal progress plus start.
 */
package app.deform.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * The body reshape editor's strength ruler, in degrees from the start to the end of its range.
 */
public class RulerView extends SeekBar {
    public int start;

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRange(int start, int end) {
        this.start = start;
        setMax(end - start);
    }

    /**
     * With a range of -30 to 30, 10 degrees sets progress 40. SeekBar clamps values past the
     * range, so 50 degrees reads back as 30.
     */
    public void setCurrentDegrees(int degrees) {
        setProgress(degrees - start);
    }

    public int getCurrentDegrees() {
        return getProgress() + start;
    }
}
