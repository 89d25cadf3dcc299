/*
 * Holds an untyped reference to the picker activity, which is null until set.
 */
package app.support;

// The picker screen whose picked strip scrolls to its end (MultiTaskRunner's default kind).
public class ImagePickerRef {
    public Object activity;
}
