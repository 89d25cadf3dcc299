package com.bumptech.glide;

import app.navigation.Session;

/**
 * Navigation UI helper, kept under the name R8 gave it.
 */
public final class c_2 {
    // A menu item stands for the destination with its id.
    public static boolean o(int itemId, Session destination) {
        return destination.id == itemId;
    }
}
