package inapp;

// The display callbacks registered for the in-app message on screen.
public interface InAppListener {
}
