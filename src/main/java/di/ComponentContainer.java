package di;

/** The container a component factory builds from. */
public interface ComponentContainer {
}
