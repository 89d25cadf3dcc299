package hosts;

// A role of HolderRef that callers name by type only.
public interface ImageHost {
}
