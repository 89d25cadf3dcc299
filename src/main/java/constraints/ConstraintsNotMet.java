/*
 * Value type wrapping an int reason, with equality, hash and string form all based on that one
 * field.
 */
package constraints;

public final class	ConstraintsNotMet extends ConstraintReason {
    public final int	reason;
    public	ConstraintsNotMet(int reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        return("ConstraintsNotMet(reason=" + this.reason + ')');
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself, so reason 7 hashes to 7 and prints as
        // ConstraintsNotMet(reason=7).
        int result = Integer.hashCode(this.reason);
        return(result);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return(true);
        if (!(other instanceof ConstraintsNotMet))
            return(false);
        return(this.reason == ((ConstraintsNotMet)other).reason);
    }
}
