/*
 * Pairs an item with an integer position, both fixed at construction.
 */
package com.drasaza.imagegenerator.activity;

import models.Item;

public final class IndexedItem {
    public final int index;
    public final Item item;

    public IndexedItem(Item item, int index) {
        this.index = index;
        this.item = item;
    }
}
