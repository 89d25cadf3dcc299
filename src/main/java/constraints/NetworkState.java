/*
 * Immutable value holding four connectivity flags. It is compared, hashed and printed field by
 * field, so two states with the same flags are interchangeable in equality checks or as map keys.
 */
package constraints;

public final class	NetworkState {
    public final boolean	isConnected;
    public final boolean	isValidated;
    public final boolean	isMetered;
    public final boolean	isNotRoaming;

    public	NetworkState(final boolean isConnected, final boolean isValidated, final boolean isMetered, final boolean isNotRoaming) {
        this.isConnected = isConnected;
        this.isValidated = isValidated;
        this.isMetered = isMetered;
        this.isNotRoaming = isNotRoaming;
    }

    @Override
    public String toString() {
        return("NetworkState(isConnected=" + this.isConnected + ", isValidated=" + this.isValidated + ", isMetered=" + this.isMetered + ", isNotRoaming=" + this.isNotRoaming + ')');
    }

    @Override
    public int hashCode() {
        // Combines the flags with the usual multiply-by-31 step; Boolean.hashCode gives 1231 for
        // true and 1237 for false, so all-true hashes to 37895104.
        int result = Boolean.hashCode(this.isConnected);
        result = result * 31 + Boolean.hashCode(this.isValidated);
        result = result * 31 + Boolean.hashCode(this.isMetered);
        result = result * 31 + Boolean.hashCode(this.isNotRoaming);
        return(result);
    }

    @Override
    public boolean equals(Object other) {
        // The same reference is equal at once; another NetworkState must match all four flags, and
        // any other object or null is unequal.
        if (this != other) {
            if (other instanceof NetworkState) {
                if (this.isConnected != ((NetworkState)other).isConnected)
                    return(false);
                if (this.isValidated != ((NetworkState)other).isValidated)
                    return(false);
                if (this.isMetered != ((NetworkState)other).isMetered)
                    return(false);
                if (this.isNotRoaming != ((NetworkState)other).isNotRoaming)
                    return(false);
            }
            else
                return(false);
        }
        return(true);
    }
}
