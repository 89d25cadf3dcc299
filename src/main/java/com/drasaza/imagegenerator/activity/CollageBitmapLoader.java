package com.drasaza.imagegenerator.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.drasaza.imagegenerator.features.featuresfoto.puzzle.PuzzleView;

import java.util.ArrayList;
import java.util.Iterator;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import imaging.BitmapScaler;

/**
 * Collects the bitmaps for a collage, each at its photo's index, and fills the puzzle once count
 * of them have arrived.
 */
public final class CollageBitmapLoader implements Target {

    public final CollageMakerActivity activity;
    public final ArrayList bitmaps;
    public final int count;
    public final int index;

    public CollageBitmapLoader(CollageMakerActivity activity, ArrayList b, int i, int index) {

        this.activity = activity;
        bitmaps = b;
        count = i;
        this.index = index;
    }

    public final void addBitmap(Bitmap resource)
    {
        int height = resource.getHeight();
        int width = resource.getWidth();
        boolean flag = width > height;
        // Scale down so that the shorter side is 1920 px
        if (1920 < Math.min(height, width))
        {
            float x = 1920 / (flag ? (float) height : width);
            resource = BitmapScaler.scale(resource, (int) (width * x), (int) (height * x));
        }
        bitmaps.set(index, resource);
        // Pieces are added only when the last expected bitmap arrives; earlier calls just store.
        if (!bitmaps.contains(null)) {
            CollageMakerActivity activity = this.activity;
            if (activity.selectedImages.size() < activity.puzzleLayout.getAreaCount()) {
                // Fewer images than areas: repeat the images in turn
                int i = 0;
                while (i < activity.puzzleLayout.getAreaCount())
                {
                    // With 2 images and 5 areas the pieces go 0,1,0,1,0.
                    activity.puzzleView.addPiece((Bitmap)bitmaps.get(i % bitmaps.size()));
                    ++i;
                }
                activity.puzzleView.postInvalidate();
            }
            else
            {
                PuzzleView puzzleView = activity.puzzleView;
                Iterator iterator = bitmaps.iterator();
                while (iterator.hasNext())
                {
                    puzzleView.addPiece((Bitmap)iterator.next());
                }
                puzzleView.postInvalidate();
            }
        }
        // Runs on every call, so each loader removes itself and the content is shown even before
        // all bitmaps arrive.
        this.activity.pendingLoaders.remove(this);
        this.activity.contentLayout.setVisibility(View.VISIBLE);
    }

    // Picasso hands each loaded photo here.
    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        addBitmap(bitmap);
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        // Fill the slot with a blank bitmap so the collage can still be completed
        addBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
