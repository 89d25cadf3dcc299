/*
 * One click callback that takes the clicked view.
 */
package app.handlers;

import android.view.View;

/**
 * A click target that ClickDispatcher type 3 forwards to.
 */
public interface ClickHandler {
    void onClick(View view);
}
