/*
 * Background task for the collage screen whose work is chosen by the mode fixed at construction.
 * Every mode shows the loading view in onPreExecute and hides it in onPostExecute, on the UI
 * thread. Mode 0 filters every piece, mode 1 builds thumbnails for the filter panel, mode 2 builds
 * thumbnails for the filter dialog, mode 3 loads a photo from a path, and any other mode merges
 * two bitmaps and saves them as a PNG. The execute arguments must be of the type the chosen mode
 * casts to: String[] for modes 0 and 3, Bitmap[] for the default.
 */
package com.drasaza.imagegenerator.activity;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;

import app.ads.AdManager;
import exif.ExifReader;
import filters.BitmapFilters;
import filters.FilterAdapter;
import filters.FilterDialogFragment;
import util.DensityUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class CollageMakerTask extends AsyncTask<Object, Object, Object> {
    /**
     * Read by all three lifecycle methods, so one task always follows a single branch from start
     * to finish.
     */
    public final int mode;
    public final CollageMakerActivity activity;
    /**
     * Stays null in modes 0 to 3.
     */
    public String savedResult;

    public CollageMakerTask(CollageMakerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (this.mode) {
            case 0:
                // The first string is the filter name applied to every piece.
                String[] filterNames = (String[]) params;
                ArrayList filtered = new ArrayList();
                Iterator it = this.activity.pieceDrawables.iterator();
                while (it.hasNext()) {
                    // Results keep the order of pieceDrawables; onPostExecute relies on this to
                    // give result i to puzzle piece i. Each drawable must be a BitmapDrawable.
                    filtered.add(BitmapFilters.applyFilter(((BitmapDrawable) ((Drawable) it.next())).getBitmap(), filterNames[0]));
                }
                return filtered;
            case 1:
                CollageMakerActivity collageMakerActivity = this.activity;
                // Cleared first so that repeated runs replace the old thumbnails instead of adding
                // to them.
                collageMakerActivity.filterThumbnails.clear();
                collageMakerActivity.filterThumbnails.addAll(BitmapFilters.createFilterThumbnails(ThumbnailUtils.extractThumbnail(((BitmapDrawable) collageMakerActivity.puzzleView.getPuzzlePieces()
                        .get(0).drawable).getBitmap(), 150, 150)));
                return null;
            case 2:
                // Same thumbnail step as mode 1 but for the piece being handled, which must exist.
                // The list is returned instead of being stored on the activity.
                return BitmapFilters.createFilterThumbnails(ThumbnailUtils.extractThumbnail(((BitmapDrawable) this.activity.puzzleView.getHandlingPiece().drawable).getBitmap(), 150, 150));
            case 3:
                String[] photopath = (String[]) params;
                CollageMakerActivity photoActivity = this.activity;
                // Stays null if any step below throws, and that null is what onPostExecute passes
                // to replace.
                Bitmap bitmap = null;
                try {
                    Uri uri = Uri.fromFile(new File(photopath[0]));
                    Bitmap sourceBitmap = MediaStore.Images.Media.getBitmap(photoActivity.getContentResolver(), uri);
                    ExifReader exifInterface = new ExifReader(photoActivity.getContentResolver().openInputStream(uri));
                    // The decoded bitmap is rotated by the EXIF orientation read from the same
                    // Uri.
                    bitmap = DensityUtils.applyExifOrientation(sourceBitmap, exifInterface.getOrientation());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return bitmap;
            default:
                // bitmaps[0] is the base and bitmaps[1] the overlay; both are drawn into the
                // base's full rectangle.
                Bitmap[] bitmaps = (Bitmap[]) params;
                Bitmap baseBitmap = bitmaps[0];
                Bitmap overlayBitmap = bitmaps[1];

                // The output takes the base's size, and the overlay is stretched to it; for
                // example, a 540 by 540 overlay on a 1080 by 1080 base is drawn at twice its size.
                Bitmap mutableBitmap = Bitmap.createBitmap(baseBitmap.getWidth(), baseBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(mutableBitmap);

                canvas.drawBitmap(baseBitmap, null, new RectF(0, 0, baseBitmap.getWidth(), baseBitmap.getHeight()), null);
                canvas.drawBitmap(overlayBitmap, null, new RectF(0, 0, baseBitmap.getWidth(), baseBitmap.getHeight()), null);

                // Both inputs are recycled once drawn, so callers must not use them after the task
                // runs.
                baseBitmap.recycle();
                overlayBitmap.recycle();

                // A millisecond timestamp keeps file names apart between saves.
                String filename = "Image_" + System.currentTimeMillis();
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);

                Uri imageUri = this.activity.getContentResolver()
                        .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                if (imageUri != null) {
                    try {
                        OutputStream outputStream = this.activity.getContentResolver().openOutputStream(imageUri);
                        // PNG is lossless, so the quality value 90 has no effect on the output.
                        mutableBitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
                        if (outputStream != null) {
                            outputStream.flush();
                            outputStream.close();
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // A Uri string is returned whenever the insert succeeded, even if writing the
                // pixels threw.
                return imageUri != null ? imageUri.toString() : null;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (this.mode) {
            case 0:
                List filteredBitmaps = (List) result;
                CollageMakerActivity activity = this.activity;
                // Assumes as many filtered bitmaps as puzzle pieces, paired by index.
                for (int i = 0; i < filteredBitmaps.size(); i++) {
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(activity.getResources(), (Bitmap) filteredBitmaps.get(i));
                    // Anti-aliasing and bitmap filtering smooth the pieces when the view scales
                    // them.
                    bitmapDrawable.setAntiAlias(true);
                    bitmapDrawable.setFilterBitmap(true);
                    activity.puzzleView.getPuzzlePieces().get(i).setDrawable(bitmapDrawable);
                }
                // The view is invalidated so it redraws with the new drawables.
                activity.puzzleView.invalidate();
                activity.showLoading(false);
                return;
            case 1:
                CollageMakerActivity collageMakerActivity = this.activity;
                collageMakerActivity.filterRecycler.setAdapter(new FilterAdapter(collageMakerActivity.filterThumbnails, collageMakerActivity, collageMakerActivity.getApplicationContext(), Arrays.asList(BitmapFilters.FILTER_NAMES)));
                // The toolbar slides out and the filter panel slides in.
                collageMakerActivity.slideDown(collageMakerActivity.toolbarLayout);
                collageMakerActivity.slideUp(collageMakerActivity.filterLayout);
                collageMakerActivity.showLoading(false);
                return;
            case 2:
                List thumbnails = (List) result;
                CollageMakerActivity filterActivity = this.activity;
                // Loading is hidden before the dialog is built, so the spinner goes away even when
                // the exception path returns without showing anything.
                filterActivity.showLoading(false);
                try {
                    Bitmap bitmap = ((BitmapDrawable) filterActivity.puzzleView.getHandlingPiece().drawable).getBitmap();
                    FilterDialogFragment filterDialog = new FilterDialogFragment();
                    // The activity receives the filter result from the dialog.
                    filterDialog.listener = filterActivity;
                    filterDialog.bitmap = bitmap;
                    filterDialog.thumbnails = thumbnails;
                    filterDialog.show(filterActivity.getSupportFragmentManager(), "FilterDialogFragment");
                    return;
                } catch (Exception e) {
                    return;
                }
            case 3:
                Bitmap photo = (Bitmap) result;
                CollageMakerActivity photoActivity = this.activity;
                photoActivity.showLoading(false);
                // The photo may be null when loading failed in the background step.
                photoActivity.puzzleView.replace(photo);
                return;
            default:
                // The saved picture's MediaStore Uri as a string, or null when the insert failed.
                savedResult = (String) result;
                CollageMakerActivity savingActivity = this.activity;
                savingActivity.showLoading(false);
                // This task is handed to the ad callback, so savedResult is set above before the
                // ad is requested.
                AdManager.showInterstitial(savingActivity, new com.facebook.b_2(this, 5), "edit_save");
                return;
        }
    }

    @Override
    public final void onPreExecute() {
        switch (this.mode) {
            case 0:
                this.activity.showLoading(true);
                return;
            case 1:
                this.activity.showLoading(true);
                return;
            case 2:
                this.activity.showLoading(true);
                return;
            case 3:
                this.activity.showLoading(true);
                return;
            default:
                this.activity.showLoading(true);
                return;
        }
    }
}
