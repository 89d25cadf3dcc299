/*
 * Event priorities; DEFAULT is the only value defined here.
 */
package events;

public enum Priority {
    DEFAULT
}
