package com.drasaza.imagegenerator.activity;

import android.graphics.Bitmap;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Runs one of three jobs on the collage screen by mode: 0 slides all six panels down, 1 makes them
 * fully opaque, any other value loads the images.
 */
public final class CollageLoadRunnable implements Runnable {
    public final int mode;
    public final CollageMakerActivity activity;

    public CollageLoadRunnable(CollageMakerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                CollageMakerActivity collageMakerActivity = this.activity;
                collageMakerActivity.slideDown(collageMakerActivity.firstPanel);
                collageMakerActivity.slideDown(collageMakerActivity.secondPanel);
                collageMakerActivity.slideDown(collageMakerActivity.thirdPanel);
                collageMakerActivity.slideDown(collageMakerActivity.fourthPanel);
                collageMakerActivity.slideDown(collageMakerActivity.fifthPanel);
                collageMakerActivity.slideDown(collageMakerActivity.sixthPanel);
                return;
            }
            case 1: {
                CollageMakerActivity collageMakerActivity = this.activity;
                collageMakerActivity.firstPanel.setAlpha(1.0F);
                collageMakerActivity.secondPanel.setAlpha(1.0F);
                collageMakerActivity.thirdPanel.setAlpha(1.0F);
                collageMakerActivity.fifthPanel.setAlpha(1.0F);
                collageMakerActivity.fourthPanel.setAlpha(1.0F);
                collageMakerActivity.sixthPanel.setAlpha(1.0F);
                return;
            }
        }
        CollageMakerActivity collageMakerActivity = this.activity;
        collageMakerActivity.getClass();
        ArrayList mFrameList = new ArrayList();
        // Loads at most as many images as the layout has areas; for example 5 picked paths on a
        // 3-area layout load 3.
        int imageCount = collageMakerActivity.selectedImages.size() > collageMakerActivity.puzzleLayout.getAreaCount() ? collageMakerActivity.puzzleLayout.getAreaCount() : collageMakerActivity.selectedImages.size();
        // One slot per photo, in the picked order, whichever loads first.
        mFrameList.addAll(Collections.nCopies(imageCount, null));
        for (int slot = 0; slot < imageCount; slot++) {
            // Each loader gets the shared frame list, the total count and the slot of its photo;
            // all images have arrived once no slot is empty.
            CollageBitmapLoader collageBitmapLoader = new CollageBitmapLoader(collageMakerActivity, mFrameList, imageCount, slot);
            // Paths are turned into file URIs, so entries must be absolute local paths. Scaled to
            // fit inside the imageSize square without cropping, in RGB_565.
            int imageSize = collageMakerActivity.imageSize;
            Picasso.get().load("file:///" + collageMakerActivity.selectedImages.get(slot)).resize(imageSize, imageSize).centerInside()
                    .config(Bitmap.Config.RGB_565).into(collageBitmapLoader);
            // Kept in the activity so the loaders stay referenced while requests are in flight.
            collageMakerActivity.bitmapLoaders.add(collageBitmapLoader);
        }
    }
}
