package components;

// A component's dependency, as a provider gives it.
public class Dependency {
}
