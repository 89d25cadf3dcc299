package buffer;

// The ad state a BoundSource is built from.
public class AdState {
}
