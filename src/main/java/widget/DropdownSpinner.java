/*
 * Spinner that creates its own SpinnerDropdown when inflated and anchors that list to itself.
 */
package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * A spinner whose choices open in its own drop-down list.
 */
public class DropdownSpinner extends Spinner {
    public SpinnerDropdown popup;

    public DropdownSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        popup = new SpinnerDropdown(context);
        // The dropdown reads anchorView on every show and update, so it is set here before either
        // can run.
        popup.anchorView = this;
    }

    public SpinnerDropdown getInternalPopup() {
        return popup;
    }
}
