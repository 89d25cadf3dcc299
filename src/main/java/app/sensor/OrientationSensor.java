/*
 * Turns rotation-vector sensor events into a 4×4 rotation matrix relative to the first reading and
 * hands it, with the roll angle, to listeners. Each event remaps the matrix for the display's
 * rotation and computes orientation angles. It then rotates the matrix 90° about X and multiplies
 * by the inverse of the first such matrix. All buffers are fields reused on every event, so
 * listeners receive the same array each time and it is overwritten by the next event.
 */
package app.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.Matrix;
import android.view.Display;
import android.view.Surface;

public final class OrientationSensor implements SensorEventListener {
    public final Display display;
    public final OrientationListener[] listeners;
    /**
     * False until the first event stores initialInverse; nothing here sets it back.
     */
    public boolean initialized;

    public final float[] rotationVector = new float[16];
    /**
     * Scratch copy needed because remapCoordinateSystem and multiplyMM need output arrays that do
     * not overlap their inputs.
     */
    public final float[] remappedMatrix = new float[16];
    public final float[] initialInverse = new float[16];
    public final float[] orientationAngles = new float[3];

    public OrientationSensor(Display display, OrientationListener... listeners) {
        this.display = display;
        this.listeners = listeners;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        // The 16-element array makes this a 4×4 matrix.
        SensorManager.getRotationMatrixFromVector(this.rotationVector, sensorEvent.values);

        // Any value other than the four Surface rotations throws IllegalStateException; ROTATION_0
        // leaves the matrix as it is.
        int display = this.display.getRotation();
        int axisX;
        int axisY;
        switch (display) {
            default:
                throw new IllegalStateException();
            case Surface.ROTATION_270:
                axisX = SensorManager.AXIS_MINUS_Y;
                axisY = SensorManager.AXIS_X;
                // Copies the matrix first so it can be remapped from the copy back into
                // rotationVector.
                System.arraycopy(this.rotationVector, 0, this.remappedMatrix, 0, this.remappedMatrix.length);
                SensorManager.remapCoordinateSystem(this.remappedMatrix, axisX, axisY, this.rotationVector);
                break;
            case Surface.ROTATION_180:
                axisX = SensorManager.AXIS_MINUS_X;
                axisY = SensorManager.AXIS_MINUS_Y;
                System.arraycopy(this.rotationVector, 0, this.remappedMatrix, 0, this.remappedMatrix.length);
                SensorManager.remapCoordinateSystem(this.remappedMatrix, axisX, axisY, this.rotationVector);
                break;
            case Surface.ROTATION_90:
                axisX = SensorManager.AXIS_Y;
                axisY = SensorManager.AXIS_MINUS_X;
                System.arraycopy(this.rotationVector, 0, this.remappedMatrix, 0, this.remappedMatrix.length);
                SensorManager.remapCoordinateSystem(this.remappedMatrix, axisX, axisY, this.rotationVector);
                break;
            case Surface.ROTATION_0:
                break;
        }

        // Writes into remappedMatrix only, so rotationVector keeps the display-adjusted matrix for
        // the steps below.
        SensorManager.remapCoordinateSystem(this.rotationVector, SensorManager.AXIS_X, SensorManager.AXIS_MINUS_Z, this.remappedMatrix);
        SensorManager.getOrientation(this.remappedMatrix, this.orientationAngles);
        // Roll is taken before the 90° rotation and the reference correction, so it does not
        // depend on the first reading.
        float roll = this.orientationAngles[2];
        Matrix.rotateM(this.rotationVector, 0, 90.0f, 1.0f, 0.0f, 0.0f);

        // The first reading becomes the reference that later matrices are taken relative to
        if (!this.initialized) {
            Matrix.invertM(this.initialInverse, 0, this.rotationVector, 0);
            this.initialized = true;
        }
        // Copies the current matrix out so multiplyMM can write the product back into
        // rotationVector.
        System.arraycopy(this.rotationVector, 0, this.remappedMatrix, 0, this.remappedMatrix.length);
        Matrix.multiplyMM(this.rotationVector, 0, this.remappedMatrix, 0, this.initialInverse, 0);
        OrientationListener[] listeners = this.listeners;
        // The bound is fixed at 2: at least two listeners must be supplied, any beyond the second
        // are never called, and fewer cause an ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 2; i = i + 1) {
            OrientationListener listener = listeners[i];
            listener.onOrientation(this.rotationVector, roll);
        }
    }
}
