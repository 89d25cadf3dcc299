package views;

/**
 * A view that takes rich content (e.g. an image from the keyboard).
 */
public interface ContentView {
    /** Returns the part of the content not consumed, or null. */
    Object onReceiveContent(Object content);
}
