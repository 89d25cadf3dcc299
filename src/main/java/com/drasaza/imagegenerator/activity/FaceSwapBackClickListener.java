/*
 * Forwards a button tap to the face-swap activity's onBackPressed, so the on-screen button and the
 * system back key follow one path.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;

/**
 * Back button on the face-swap screen; behaves exactly like the system back.
 */
public final class FaceSwapBackClickListener implements View.OnClickListener {
    public final FaceSwapActivity activity;

    public FaceSwapBackClickListener(FaceSwapActivity faceSwapActivity) {
        this.activity = faceSwapActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
