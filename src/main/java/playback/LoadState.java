/*
 * Plain mutable holder; both fields are public and set directly by callers.
 */
package playback;

import app.ads.Analytics;

// A media load's state: whether it was released, and where its events go.
public class LoadState {
    public boolean released;
    public Analytics analytics;
}
