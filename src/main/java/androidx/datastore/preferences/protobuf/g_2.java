/*
 * Builds a labelled number string; note that the value comes first in the signature but last in
 * the result.
 */
package androidx.datastore.preferences.protobuf;

/**
 * String helper of the stats SDK that R8 parked here.
 */
public final class g_2 {
    // The label followed by the number, e.g. ("code ", 3) gives "code 3".
    public static String k(int value, String label) {
        // Plain decimal concatenation, so a negative value keeps its sign: ("code ", -3) gives
        // "code -3".
        return label + value;
    }
}
