/*
 * Face swap start handler that checks the activity's sourceImage and targetImage first. If either
 * is still null, it shows a short translated toast asking for both images; otherwise it calls
 * startFaceSwap, so the swap never starts with an image missing.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;
import android.widget.Toast;

import localization.Localizer;

public final class ValidateFaceSwapClickListener implements View.OnClickListener {
    public final FaceSwapActivity activity;

    public ValidateFaceSwapClickListener(FaceSwapActivity faceSwapActivity) {
        this.activity = faceSwapActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        FaceSwapActivity faceSwapActivity = this.activity;
        if (faceSwapActivity.sourceImage == null || faceSwapActivity.targetImage == null) {
            Toast.makeText(faceSwapActivity, Localizer.translate("please_select_both_source_and_target_images"), Toast.LENGTH_SHORT).show();
        } else {
            faceSwapActivity.startFaceSwap();
        }
    }
}
