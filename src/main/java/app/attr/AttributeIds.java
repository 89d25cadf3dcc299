/*
 * Publishes nine attribute resource ids as one static int array whose order fixes each id's index.
 */
package app.attr;

public abstract class AttributeIds {

    // Attribute resource ids.
    public static final int[] attrIds = new int[]{
            2130968717, 2130968720, 2130968833, 2130968994, 2130968995, 2130968996, 2130968997,
            2130968998, 2130969981
    };
}
