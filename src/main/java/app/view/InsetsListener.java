/*
 * Gets a view and its insets and returns the insets to pass on.
 */
package app.view;

import android.view.View;

/**
 * Applies the window insets to a view.
 */
public interface InsetsListener {
    WindowInsetsData onApplyWindowInsets(View view, WindowInsetsData insets);
}
