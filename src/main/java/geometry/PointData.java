/*
 * Width and height of a drawing area; both are 0 until set.
 */
package geometry;

// The area of a GL view the picture is drawn in, in pixels.
public class PointData {
    public int width;
    public int height;
}
