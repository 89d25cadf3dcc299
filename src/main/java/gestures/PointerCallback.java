/*
 * Receives a drag as a down point, then move points, then the lift.
 */
package gestures;

// Touch points of a drag on the editor's picture.
public interface PointerCallback {
    void onPointerDown(float x, float y);

    void onPointerMove(float x, float y);

    void onPointerUp();
}
