/*
 * Plain holder; nothing here keeps currentValue between minValue and maxValue.
 */
package adjust;

/**
 * One adjustable filter parameter with its range and current value.
 */
public class AdjustParam {
    public float minValue;
    public float maxValue;
    public float currentValue;
}
