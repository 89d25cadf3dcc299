/*
 * Holds only anchorView, a public field set directly by callers.
 */
package popups;

import android.view.View;

/**
 * A hint dialog placed by its anchor view.
 */
public class HintDialog {
    public View anchorView;
}
