/*
 * Groups seven untyped, public, mutable slots that a component is assembled from.
 */
package app.deps;

/**
 * The dependencies a component is built from.
 */
public final class DependencySet {
    public Object firstSource, secondSource, thirdSource, fourthSource;
    public Object firstStage, secondStage;
    public Object requestHandle;
}
