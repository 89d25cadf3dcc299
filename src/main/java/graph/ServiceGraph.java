package graph;

/**
 * The object graph a component is built from.
 */
public final class ServiceGraph {
}
