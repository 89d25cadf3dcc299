/*
 * A single-method interface, so a lambda can implement it.
 */
package app.ui;

/**
 * A view whose image can be loaded again; ClickDispatcher type 1 calls reload().
 */
public interface ImageHost {
    void reload();
}
