/*
 * Carries one WindowInsets value, fixed at construction and read through the public final field.
 */
package viewcompat;

import android.view.WindowInsets;

/** Window insets passed through an InsetsListener. */
public final class WindowInsetsHolder {
    public final WindowInsets insets;

    public WindowInsetsHolder(WindowInsets insets) {
        this.insets = insets;
    }
}
