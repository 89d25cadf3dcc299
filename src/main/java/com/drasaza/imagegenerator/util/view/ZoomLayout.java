/*
 * A FrameLayout subclass with no behaviour of its own, so it lays out its children exactly as
 * FrameLayout does.
 */
package com.drasaza.imagegenerator.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame that holds the remove-objects editor.
 */
public class ZoomLayout extends FrameLayout {
    /**
     * The two-argument constructor is the one that XML inflation calls.
     */
    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
