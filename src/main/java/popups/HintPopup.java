/*
 * Its only state is anchorView, assigned directly through the public field.
 */
package popups;

import android.view.View;

/**
 * A hint shown next to its anchor view.
 */
public class HintPopup {
    public View anchorView;
}
