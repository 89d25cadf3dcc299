/*
 * Pairs the application with one FiamWindow, created along with the display and kept for its whole
 * lifetime.
 */
package fiam;

import android.app.Application;

import fiamui.FiamWindow;

/**
 * The in-app message display: the window record and the application.
 */
public final class FiamDisplay {
    public final FiamWindow windowManager = new FiamWindow();
    public final Application application;

    public FiamDisplay(Application application) {
        this.application = application;
    }
}
