package components;

// The component HolderRef's provider role builds, with the dependency its provider gives.
public class DefaultComponent {
    public final Dependency dependency;

    public DefaultComponent(Dependency dependency) {
        this.dependency = dependency;
    }
}
