/*
 * Runs one of several photo-editor jobs off the main thread, chosen by kind: filter and effect
 * thumbnails (0, 1), loading a photo from a file path or URL (2, 3), capturing or rendering the
 * edited bitmap (4, 5), and filtered bitmaps for two dialogs (6 and any other value). onPreExecute
 * turns on the activity's loading state. doInBackground returns a bitmap, a list or null.
 * onPostExecute casts that result by the same kind and updates the activity's views on the main
 * thread. The preview lists live on the activity; the background step fills them and the post step
 * hands them to adapters.
 */
package com.drasaza.imagegenerator.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import callbacks.CallbackDispatcher;
import exif.ExifReader;
import filters.BitmapFilters;
import filters.FilterAdapter;
import app.imagesave.ImageSaveTask;
import util.DensityUtils;
import background.OverlayView;
import mosaic.MosaicDialogFragment;
import imaging.BitmapScaler;

public final class PhotoEditorTask extends AsyncTask {

    public final PhotoEditorActivity activity;
    /**
     * Chooses the branch in all three stages, so each stage must read the same value for the
     * result to match its cast.
     */
    public final int kind;

    public PhotoEditorTask(PhotoEditorActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onPreExecute() {
        PhotoEditorActivity activity = this.activity;
        switch (kind)
        {
            case 0:
                activity.setLoading(true);
                break;
            case 1:
                activity.setLoading(true);
                break;
            case 2:
                activity.setLoading(true);
                break;
            case 3:
                activity.setLoading(true);
                break;
            case 4:
                activity.setLoading(true);
                break;
            case 5:
                // Kind 5 hides the GL surface while the render runs; onPostExecute sets its alpha
                // back to 1.
                activity.photoEditorView.getGLSurfaceView().setAlpha(0.0F);
                activity.setLoading(true);
                break;
            case 6:
                activity.setLoading(true);
                break;
            default:
                activity.setLoading(true);
                break;
        }
    }

    @Override
    public final Object doInBackground(Object[] params)
    {
        PhotoEditorActivity activity = this.activity;
        switch (kind)
        {
            case 0:
                Void[] voids = (Void[])params;
                try {
                    // Clearing first keeps repeated runs from appending a second set; if anything
                    // throws, the list stays empty and onPostExecute only clears the loading
                    // state.
                    activity.filterPreviews.clear();
                    // Previews are built from a 150 by 150 centre-cropped thumbnail of the current
                    // bitmap, not from the full image.
                    activity.filterPreviews.addAll(BitmapFilters.createFilterThumbnails(ThumbnailUtils.extractThumbnail(activity.photoEditorView.getCurrentBitmap(), 150, 150)));
                } catch (Exception ignored) {}
                return null;
            case 1:
                voids = (Void[])params;
                activity.effectPreviews.clear();
                activity.effectPreviews.addAll(BitmapFilters.createEffectThumbnails(ThumbnailUtils.extractThumbnail(activity.photoEditorView.getCurrentBitmap(), 150, 150)));
                return null;
            case 2:
                String[] strings = (String[])params;
                Bitmap bitmap;
                try {
                    // Kind 2 reads the file path from the first parameter; the same URI serves
                    // both decoding and the EXIF read below.
                    Uri uri = Uri.fromFile(new File(strings[0]));
                    bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), uri);
                    int height = bitmap.getHeight();
                    int width = bitmap.getWidth();
                    boolean flag = width > height;
                    // Scale down so that the shorter side is 1920 px
                    if (1920 < Math.min(height, width)) {
                        // Example: 4000 by 3000 gives x = 1920 / 3000 = 0.64 and a 2560 by 1920
                        // result; 3000 by 1800 is left alone because its shorter side is under
                        // 1920.
                        float x = 1920 / (flag ? (float) height : width);
                        bitmap = BitmapScaler.scale(bitmap, (int)(width * x), (int)(height * x));
                    }
                    ExifReader orientation = new ExifReader(activity.getContentResolver().openInputStream(uri));
                    // The pre-rotation bitmap is recycled only when a different bitmap came back,
                    // since recycling the returned one would leave nothing to show.
                    Bitmap rotated = DensityUtils.applyExifOrientation(bitmap, orientation.getOrientation());
                    if (rotated != bitmap) {
                        bitmap.recycle();
                    }
                    bitmap = rotated;
                } catch (Exception e) {
                    // Any failure here, from a missing file to an unreadable stream, makes the
                    // result null.
                    bitmap = null;
                    e.printStackTrace();
                }
                return bitmap;
            case 3:
                strings = (String[])params;
                try {
                    // Kind 3 downloads from the URL in the first parameter. If the stream does not
                    // decode, BitmapFactory gives null and getHeight throws, which the catch turns
                    // into a null result. No EXIF orientation is applied on this path.
                    bitmap = BitmapFactory.decodeStream((new URL(strings[0])).openConnection().getInputStream());
                    int height = bitmap.getHeight();
                    int width = bitmap.getWidth();
                    boolean flag = width > height;
                    if (1920 < Math.min(height, width)) {
                        float x = 1920 / (flag ? (float) height : width);
                        bitmap = BitmapScaler.scale(bitmap, (int)(width * x), (int)(height * x));
                    }
                } catch (Exception e) {
                    bitmap = null;
                    e.printStackTrace();
                }
                return bitmap;
            case 4:
                voids = (Void[]) params;
                // A one-slot array lets the callback hand its bitmap back to this background
                // thread.
                Bitmap[] bitmap2 = new Bitmap[]{null};
                // The callback fills slot 0 of the array; it is polled every 100 ms for up to 10 s.
                activity.photoEditorView.captureBitmap(new CallbackDispatcher(bitmap2, 8));
                return awaitBitmap(bitmap2);
            case 5:
                voids = (Void[]) params;
                bitmap2 = new Bitmap[]{null};
                // The render runs on the main thread; without it in 10 s the save goes on with no
                // bitmap and reports the failure.
                activity.photoEditor.saveAsBitmap(new CallbackDispatcher(bitmap2, 1));
                return awaitBitmap(bitmap2);
            case 6:
                voids = (Void[])params;
                // Kind 6 returns one filtered copy of the current bitmap, which onPostExecute
                // shows beside the original.
                bitmap = imaging.BitmapFilters.apply(activity.photoEditorView.getCurrentBitmap(), 5.0F);
                return bitmap;
            default:
                voids = (Void[]) params;
                ArrayList bitmaps = new ArrayList();
                // Order matters: index 0 holds the prepared source and index 1 the filtered copy,
                // and onPostExecute reads them back by position.
                bitmaps.add(BitmapFilters.prepareSourceBitmap(activity.photoEditorView.getCurrentBitmap()));
                bitmaps.add(imaging.BitmapFilters.apply(activity.photoEditorView.getCurrentBitmap(), 8.0F));
                return bitmaps;
        }
    }

    // The bitmap a callback puts in slot 0, or null when none came within 10 s.
    private static Bitmap awaitBitmap(Bitmap[] slot) {
        // An interrupt is only printed; polling goes on until the slot fills or the 100 tries run
        // out.
        for (int i = 0; i < 100 && slot[0] == null; i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return slot[0];
    }

    @Override
    public final void onPostExecute(Object param) {
        PhotoEditorActivity activity = this.activity;
        switch (kind)
        {
            case 0:
                Void aVoid = (Void)param;
                try {
                    ArrayList arrayList = activity.filterPreviews;
                    // Only a non-empty preview list swaps the tools bar for the filter panel with
                    // its seek bar at 100; loading is cleared either way unless an earlier step
                    // throws.
                    if (arrayList!= null && arrayList.size() > 0)
                    {
                        activity.filterList.setAdapter(new FilterAdapter(activity.filterPreviews, activity, activity.getApplicationContext(), Arrays.asList(BitmapFilters.FILTER_NAMES)));
                        activity.slideDown(activity.toolsLayout);
                        activity.slideUp(activity.filterLayout);
                        activity.filterControls.setVisibility(View.VISIBLE);
                        activity.filterSeekBar.setProgress(100);
                    }
                    activity.setLoading(false);
                } catch (Exception ignored) {}
                break;
            case 1:
                aVoid = (Void)param;
                // Kind 1 does the same panel swap for effects, without the empty-list check or the
                // surrounding try.
                activity.effectList.setAdapter(new FilterAdapter(activity.effectPreviews, activity, activity.getApplicationContext(), Arrays.asList(BitmapFilters.EFFECT_NAMES)));
                activity.slideDown(activity.toolsLayout);
                activity.slideUp(activity.effectLayout);
                activity.effectControls.setVisibility(View.VISIBLE);
                activity.effectSeekBar.setProgress(100);
                activity.setLoading(false);
                break;
            case 2:
                Bitmap bitmap = (Bitmap)param;
                // Kinds 2 and 3 install whatever doInBackground returned as the new source and
                // then refresh the UI.
                activity.photoEditorView.setImageSource(bitmap);
                activity.refreshUi();
                break;
            case 3:
                bitmap = (Bitmap)param;
                activity.photoEditorView.setImageSource(bitmap);
                activity.refreshUi();
                break;
            case 4:
                bitmap = (Bitmap)param;
                activity.photoEditorView.setImageSource(bitmap);
                activity.photoEditorView.setFilterEffect("");
                activity.setLoading(false);
                break;
            case 5:
                bitmap = (Bitmap)param;
                // Kind 5 commits the editor changes and restores the surface hidden in
                // onPreExecute before handing the rendered bitmap to an ImageSaveTask of kind 1.
                activity.photoEditorView.applyChanges(true);
                activity.photoEditorView.getGLSurfaceView().setAlpha(1.0F);
                activity.setLoading(false);
                activity.refreshUi();
                Bitmap tempImage = bitmap;
                new ImageSaveTask(activity, tempImage, 1).execute();
                break;
            case 6:
                bitmap = (Bitmap)param;
                activity.setLoading(false);
                Bitmap original = activity.photoEditorView.getCurrentBitmap();
                // The dialog receives both the current and the filtered bitmap and reports back to
                // the activity as its listener.
                OverlayView overlayView = new OverlayView();
                overlayView.originalBitmap = original;
                overlayView.processedBitmap = bitmap;
                overlayView.listener = activity;
                FragmentManager manager = activity.getSupportFragmentManager();
                overlayView.show(manager, "InstaDialog");
                break;
            default:
                List bitmaps = (List)param;
                activity.setLoading(false);
                // Index 0 is the prepared source and index 1 the filtered copy, in the order
                // doInBackground added them.
                Bitmap viewThumb = (Bitmap)bitmaps.get(0);
                Bitmap originalThumb = (Bitmap)bitmaps.get(1);
                MosaicDialogFragment dialog = new MosaicDialogFragment();
                dialog.sourceBitmap = viewThumb;
                dialog.derivedBitmap = originalThumb;
                dialog.callback = activity;
                dialog.show(activity.getSupportFragmentManager(), "SplashDialog");
        }
    }
}
