package streams;

/**
 * The position and length of the data a Source opens.
 */
public class DataSpec {
}
