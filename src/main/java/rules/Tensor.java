/*
 * Allocates a zero-filled float buffer whose length is the product of the dimensions, so shape {2,
 * 3, 4} gives 24 floats.
 */
package rules;

/** A float tensor of the given shape. */
public final class Tensor {
    public final int[] shape;
    public final float[] data;

    public Tensor(int[] shape) {
        this.shape = shape;
        int size = 1;
        for (int dimension : shape) {
            size *= dimension;
        }
        this.data = new float[size];
    }
}
