/*
 * Exposes subtitle cues by time: getCues gives those shown at a time, while the event times are
 * read by index up to getEventTimeCount, and getNextEventTimeIndex finds the index for a time.
 */
package app.media.text;

import java.util.List;

/**
 * Subtitle cues by time: the event times and the cues shown at a time.
 */
public interface TimedCues {
    List getCues(long timeUs);

    long getEventTime(int index);

    int getEventTimeCount();

    int getNextEventTimeIndex(long timeUs);
}
