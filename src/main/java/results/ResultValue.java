package results;

/** A value a ResultSource produced. */
public interface ResultValue {
}
