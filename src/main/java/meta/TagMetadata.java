/*
 * Holds a decoded tag's raw bytes, kept as given.
 */
package meta;

// A decoded ID3 tag.
public class TagMetadata {
    public final byte[] tag;

    public TagMetadata(byte[] tag) {
        this.tag = tag;
    }
}
