/*
 * Receiver contract with a reset call and a timestamped matrix update.
 */
package app.sensor;

public interface MatrixListener {
    void reset();

    void updateMatrix(float[] matrix, long timestamp);
}
