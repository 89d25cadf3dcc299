/*
 * Called with a view and its insets; returns an insets holder.
 */
package viewcompat;

import android.view.View;

public interface InsetsListener {
    WindowInsetsHolder applyInsets(View view, WindowInsetsHolder insets);
}
