/*
 * Pairs a data class with its encoder; both references are fixed once the entry is constructed.
 */
package registry;

import encoders.Encoder;

/**
 * A registered encoder and the data class it handles.
 */
public class EncoderEntry {
    public final Class<?> dataClass;
    public final Encoder encoder;

    public EncoderEntry(Class<?> dataClass, Encoder encoder) {
        this.dataClass = dataClass;
        this.encoder = encoder;
    }
}
