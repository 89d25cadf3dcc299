/*
 * Plain holder whose fields stay null until assigned; the nested wrapper only carries the toolbar.
 */
package compat;

import android.view.Window;

import androidx.appcompat.widget.Toolbar;

/**
 * A toolbar action bar: the toolbar that shows its menu and the window callback told of it.
 */
public final class WindowHolder {
    public ToolbarWrapper toolbarWrapper;
    public Window.Callback callback;

    public static final class ToolbarWrapper {
        public Toolbar toolbar;
    }
}
