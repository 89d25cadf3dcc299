/*
 * Holds the static method o, which ties a menu item to a destination by id. The int constructor
 * does nothing with its argument.
 */
package com.bumptech.glide;

import app.navigation.Session;

/**
 * Navigation UI helper, kept under the name R8 gave it.
 */
public class c_2 {
    // Also the base of the meta.kind classes, which pass a kind number.
    public c_2(int kind) {
    }

    // A menu item stands for the destination with its id.
    public static boolean o(int itemId, Session destination) {
        // destination must be non-null. For example, item id 5 matches only a Session whose id is
        // 5.
        return destination.id == itemId;
    }
}
