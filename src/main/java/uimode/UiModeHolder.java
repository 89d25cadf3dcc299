/*
 * An unsynchronized static cache shared across the process; it stays null until something assigns
 * it.
 */
package uimode;

import android.app.UiModeManager;

/**
 * The UI mode service, once the ad measurement code has looked it up.
 */
public final class UiModeHolder {
    public static UiModeManager uiModeManager;
}
