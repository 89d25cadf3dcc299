/*
 * released only ever goes from false to true, through onLoaderReleased.
 */
package app.loader;

// A loader told when it was released (MultiTaskRunner kind 27).
public class ReleasableLoader {
    public boolean released;

    public void onLoaderReleased() {
        released = true;
    }
}
