/*
 * A single-method factory whose buildResult returns an untyped component.
 */
package app.request;

/**
 * Builds a component from its dependencies.
 */
public interface ResultFactory {
    Object buildResult();
}
