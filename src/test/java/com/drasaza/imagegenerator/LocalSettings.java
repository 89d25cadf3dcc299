/*
 * Each test class calls this from a static block, so the three properties hold the server's base
 * address before any screen is built.
 */
package com.drasaza.imagegenerator;

import server.LocalServer;

/**
 * Starts the local stand-in server and points the app's URL settings at it.
 */
public final class LocalSettings {

    public static synchronized String pointAtLocalServer() {
        try {
            String base = LocalServer.start();
            System.setProperty("content.base", base);
            System.setProperty("pelririx.stats.url", base);
            System.setProperty("api.base", base);
            return base;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
