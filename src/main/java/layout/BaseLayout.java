/*
 * Abstract ConstraintLayout that implements LayoutCallbacks, built with null context and
 * attributes; DEFAULT_STYLE is set to 0.
 */
package layout;

import core.LayoutCallbacks;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class BaseLayout extends ConstraintLayout implements LayoutCallbacks {
    public static final int DEFAULT_STYLE;

    protected BaseLayout() {
        super(null, null);
    }

    static {
        DEFAULT_STYLE = 0;
    }
}
