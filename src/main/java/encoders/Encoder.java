package encoders;

/**
 * Writes data of one class.
 */
public interface Encoder {
}
