package loader;

// A task a loader runs.
public interface FeatureAdapter {
}
