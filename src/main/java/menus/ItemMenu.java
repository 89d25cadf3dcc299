/*
 * A menu whose item-change updates can be paused and then resumed.
 */
package menus;

/**
 * A menu that can hold back item-change updates while it is refilled.
 */
public interface ItemMenu {
    void pauseItemUpdates();

    void resumeItemUpdates();
}
