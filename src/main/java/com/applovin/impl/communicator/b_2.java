/*
 * A Runnable whose run picks its action by kind and casts target to match. target must be a
 * RemoveObjectsActivity for 13 and a VideoPreviewFragment for 29; any other kind does nothing.
 */
package com.applovin.impl.communicator;

import android.view.View;

import app.fragments.VideoPreviewFragment;

import com.drasaza.imagegenerator.activity.RemoveObjectsActivity;

/**
 * The app's delayed UI steps, picked by kind: 13 shows the remove-objects editor once it has laid
 * out; 29 takes the faded-out video thumbnail out of the layout.
 */
public final class b_2 implements Runnable {
    public final Object target;
    public final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 13) {
            ((RemoveObjectsActivity) target).photoEditorView.setVisibility(View.VISIBLE);
        } else if (kind == 29) {
            ((VideoPreviewFragment) target).thumbnail.setVisibility(View.GONE);
        }
    }
}
