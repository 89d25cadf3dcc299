/*
 * Callback given the view of a tapped list row.
 */
package handlers;

import android.view.View;

// A screen that hears which row of its list was tapped.
public interface ViewClickHandler {
    void onItemClick(View view);
}
