/*
 * One mutable slot for the controller object.
 */
package app.imageedit;

/**
 * Holds the crash controller a continuation works on.
 */
public final class ControllerRef {
    public Object controller;
}
