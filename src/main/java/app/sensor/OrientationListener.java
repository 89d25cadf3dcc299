/*
 * Callback taking a matrix and an angle; OrientationSensor passes its relative rotation matrix and
 * roll.
 */
package app.sensor;

public interface OrientationListener {
    void onOrientation(float[] matrix, float angle);
}
