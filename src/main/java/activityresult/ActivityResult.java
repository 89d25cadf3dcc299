/*
 * Immutable holder for an activity result code, fixed by the constructor.
 */
package activityresult;

public final class ActivityResult {
    public final int resultCode;

    public ActivityResult(int resultCode) {
        this.resultCode = resultCode;
    }
}
