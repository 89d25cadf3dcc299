/*
 * Only the television id, 1, is defined as a constant here.
 */
package modes;

/**
 * Device type ids of ad measurement: 1 television, 2 mobile, 3 other.
 */
public final class ModeConstants {
    public static final int televisionType = 1;
}
