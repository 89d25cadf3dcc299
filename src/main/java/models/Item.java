package models;

/**
 * An entry that can be paired with its position (IndexedItem).
 */
public interface Item {
}
