package listeners;

/**
 * Marks the fragment that hosts a FaceswapAdapter; taps reach it as a FaceswapSelectionListener.
 */
public interface FaceswapListener {
}
