/*
 * Holds the value before the raise and the limit object, both mutable.
 */
package app.limits;

// A raise of a limit from the value it had (MultiTaskRunner kind 24).
public class LimitIncrease {
    public long current;
    public Object limit;
}
