/*
 * Cuts a tag of known length out of a byte buffer into a TagMetadata.
 */
package id3;

import java.util.Arrays;

import meta.TagMetadata;

public final class TagDecoder {
    public final FramePredicate framePredicate;

    public TagDecoder(FramePredicate framePredicate) {
        this.framePredicate = framePredicate;
    }

    // The tag of the given length, header included, from the start of data.
    public TagMetadata decode(int length, byte[] data) {
        // Arrays.copyOf truncates data that is longer than length and pads shorter data with
        // zeros. For example, length 10 over 6 bytes gives 4 trailing zeros. A negative length
        // throws.
        return new TagMetadata(Arrays.copyOf(data, length));
    }
}
