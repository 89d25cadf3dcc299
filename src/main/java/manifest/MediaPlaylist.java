/*
 * A playlist that carries a list of stream keys.
 */
package manifest;

import java.util.ArrayList;
import java.util.List;

/**
 * A media playlist and the stream keys it is limited to.
 */
public class MediaPlaylist {
    public final List streamKeys = new ArrayList();

    public Object copy(List keys) {
        // Returns a new playlist holding only the given keys, not this playlist's own keys.
        MediaPlaylist copy = new MediaPlaylist();
        copy.streamKeys.addAll(keys);
        return copy;
    }
}
