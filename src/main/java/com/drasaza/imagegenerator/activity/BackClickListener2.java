package com.drasaza.imagegenerator.activity;

import android.view.View;

/**
 * Back button on the face-swap screen; behaves exactly like the system back.
 */
public final class BackClickListener2 implements View.OnClickListener {
    public final FaceSwapActivity activity;

    public BackClickListener2(FaceSwapActivity faceSwapActivity) {
        this.activity = faceSwapActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
