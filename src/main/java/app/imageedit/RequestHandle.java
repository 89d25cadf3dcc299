package app.imageedit;

// A pending image request.
public class RequestHandle {
}
