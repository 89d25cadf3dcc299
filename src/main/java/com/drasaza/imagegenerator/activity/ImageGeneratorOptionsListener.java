/*
 * Ad flow listener that opens one of three feature screens when an ad flow ends, chosen by kind.
 * Kind 0 opens Toonify, 1 opens the multi-image picker, and any other value opens face swap. Every
 * screen is launched from the activity's homeActivity, and onFlowStart does nothing.
 */
package com.drasaza.imagegenerator.activity;

import android.content.Intent;

import app.ads.AdFlowListener;
import com.drasaza.imagegenerator.features.featuresfoto.puzzle.photopicker.activity.PickImageActivity;

public final class ImageGeneratorOptionsListener implements AdFlowListener {
    public final int kind;
    public final ImageGeneratorActivity activity;

    public ImageGeneratorOptionsListener(final ImageGeneratorActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    private void showToonify() {
        final ImageGeneratorActivity activity = this.activity;
        activity.homeActivity.startActivity(new Intent(activity.homeActivity, ToonifyActivity.class));
    }

    private void showPicker() {
        final ImageGeneratorActivity activity = this.activity;
        final Intent intent = new Intent(activity.homeActivity, PickImageActivity.class);
        // The picker receives a maximum of 9 and a minimum of 2 images as its limit extras.
        intent.putExtra("KEY_LIMIT_MAX_IMAGE", 9);
        intent.putExtra("KEY_LIMIT_MIN_IMAGE", 2);
        // The picker is started for a result with request code 1001, so homeActivity's result
        // handling must match that code to receive the picked images.
        activity.homeActivity.startActivityForResult(intent, 1001);
    }

    private void showFaceSwap() {
        final ImageGeneratorActivity activity = this.activity;
        activity.homeActivity.startActivity(new Intent(activity.homeActivity, FaceSwapActivity.class));
    }

    @Override
    public final void onFlowStart() {
        switch (this.kind) {
            default: {
            }
        }
    }

    @Override
    public final void onFlowEnd() {
        // Only onFlowEnd acts, so a screen opens after the ad flow is over and never at its start.
        switch (this.kind) {
            case 0: {
                this.showToonify();
                return;
            }
            case 1: {
                this.showPicker();
                return;
            }
            default: {
                this.showFaceSwap();
                return;
            }
        }
    }
}
