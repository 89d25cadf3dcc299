package buffer;

// The ad state a BoundSource is built from.
public class AdState {
    // The connection MultiTaskRunner kind 13 reconnects.
    public Object connection;
}
