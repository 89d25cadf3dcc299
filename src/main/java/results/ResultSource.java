package results;

/** Source of a ResultValue. */
public interface ResultSource {
}
