/*
 * Runs one of eight image jobs for EditImageActivity in a single AsyncTask class, chosen by
 * taskType, which all three overridden methods switch on in step. onPreExecute runs first on the
 * main thread and shows the loading state, doInBackground does the bitmap work off the main
 * thread, and onPostExecute receives its return value back on the main thread to update views or
 * open a dialog. Cases 0 and 1 fill the activity's thumbnail lists in the background and read them
 * again afterwards, so those lists are shared between threads. Cases 2 and 3 read a path or URL
 * string as their first parameter, the rest ignore theirs, and any taskType outside 0 to 6 runs
 * the default branches.
 */
package com.drasaza.imagegenerator.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;

import callbacks.CallbackDispatcher;
import exif.ExifReader;
import filters.BitmapFilters;
import filters.FilterAdapter;
import imaging.BitmapScaler;
import mosaic.MosaicDialogFragment;
import background.OverlayView;
import util.DensityUtils;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ImageLoadTask extends AsyncTask {
    public final EditImageActivity activity;
    /**
     * Selects the job; a type added to one switch has to be added to all three, or it falls into
     * their default branches.
     */
    public final int taskType;

    public ImageLoadTask(EditImageActivity activity, int taskType) {
        super();
        this.taskType = taskType;
        this.activity = activity;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (taskType) {
            case 0: {
                Void[] voids = (Void[]) params;
                EditImageActivity activity = this.activity;
                try {
                    // Cleared first so a rerun replaces, rather than appends to, the previous
                    // thumbnails.
                    activity.filterThumbnails.clear();
                    // Filter previews are rendered from a centred 150 by 150 thumbnail of the
                    // current image, not the full bitmap; any failure is swallowed, leaving the
                    // list empty or partly filled, which onPostExecute checks before showing the
                    // panel.
                    List list = BitmapFilters.createFilterThumbnails(ThumbnailUtils.extractThumbnail(activity.photoEditorView.getCurrentBitmap(), 150, 150));
                    activity.filterThumbnails.addAll(list);
                } catch (Exception ignored) {
                }
                return null;
            }
            case 1: {
                Void[] voids = (Void[]) params;
                EditImageActivity activity2 = this.activity;
                // Same as case 0 but for effects, and with no try block around the work.
                activity2.effectThumbnails.clear();
                List list2 = BitmapFilters.createEffectThumbnails(ThumbnailUtils.extractThumbnail(activity2.photoEditorView.getCurrentBitmap(), 150, 150));
                activity2.effectThumbnails.addAll(list2);
                return null;
            }
            case 2: {
                String[] paths = (String[]) params;
                Context context = this.activity;
                Bitmap result = null;

                try {
                    Uri uri = Uri.fromFile(new File(paths[0]));
                    Bitmap bm = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
                    int height = bm.getHeight();
                    int width = bm.getWidth();
                    boolean isLandscape = width > height;
                    int maxSize = 1920;
                    // Caps the shorter side at 1920 pixels, keeping the aspect ratio: for
                    // 4000x3000, the minimum 3000 exceeds 1920, the image is landscape so the
                    // divisor is the height, the scale is 0.64 and the result is 2560x1920. Images
                    // whose shorter side is 1920 or less are left as they are.
                    if (maxSize < Math.min(height, width)) {
                        // The divisor is always the shorter side: the width when not landscape,
                        // squares included, the height otherwise.
                        float scale = (float) maxSize / (float) (!isLandscape ? width : height);
                        bm = BitmapScaler.scale(bm, (int) ((float) width * scale), (int) ((float) height * scale));
                    }

                    // EXIF orientation is read from a fresh stream of the original file and
                    // applied to the already scaled bitmap.
                    ExifReader exifReader = new ExifReader(context.getContentResolver().openInputStream(uri));
                    Bitmap bitmapWithMetadata = DensityUtils.applyExifOrientation(bm, exifReader.getOrientation());
                    // The pre-rotation bitmap is recycled only when the orientation step returned
                    // a different object; recycling the returned one would hand a dead bitmap to
                    // onPostExecute.
                    if (bitmapWithMetadata != bm) {
                        bm.recycle();
                    }
                    result = bitmapWithMetadata;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return result;
            }
            case 3: {
                String[] urls = (String[]) params;
                Bitmap result = null;

                try {
                    URL url = new URL(urls[0]);
                    // If the stream cannot be decoded, decodeStream gives null, getHeight then
                    // throws, and the catch makes the result null.
                    Bitmap bitmap = BitmapFactory.decodeStream(url.openConnection().getInputStream());
                    int h = bitmap.getHeight();
                    int w = bitmap.getWidth();
                    boolean landscape = w > h;
                    int target = 1920;
                    Bitmap resized;
                    // Same shorter-side cap of 1920 as case 2, but with no EXIF step; smaller
                    // images pass through unchanged.
                    if (target < Math.min(h, w)) {
                        float ratio = (float) target / (float) (!landscape ? w : h);
                        resized = BitmapScaler.scale(bitmap, (int) ((float) w * ratio), (int) ((float) h * ratio));
                    } else {
                        resized = bitmap;
                    }

                    result = resized;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return result;
            }
            case 4: {
                Void[] voids = (Void[]) params;
                // Single-element array so the callback created below can hand the bitmap back to
                // this background thread.
                Bitmap[] holder = new Bitmap[]{null};
                final EditImageActivity task = this.activity;

                // captureBitmap is given the holder through CallbackDispatcher type 8, and this
                // thread then polls holder[0] every 100 ms.
                task.photoEditorView.captureBitmap(new CallbackDispatcher(holder, 8));

                // Polls until the callback has stored the bitmap.
                Bitmap bitmap;
                // The loop leaves only once holder[0] is non-null; an interrupt is logged and
                // polling resumes.
                do {
                    bitmap = holder[0];
                    if (holder[0] != null) {
                        break;
                    }

                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } while (true);

                return bitmap;
            }
            case 5: {
                Void[] voids = (Void[]) params;

                Bitmap[] holder = new Bitmap[]{null};
                final EditImageActivity task = this.activity;

                // Saving polls until a bitmap arrives; an exception from the save ends the task
                // with no bitmap.
                while (true) {
                    Bitmap bitmap = holder[0];
                    if (holder[0] != null) {
                        return bitmap;
                    }

                    try {
                        // saveAsBitmap reports through CallbackDispatcher type 1 into the same
                        // holder; after the inner wait the outer loop finds it set and returns it.
                        task.photoEditor.saveAsBitmap(new CallbackDispatcher(holder, 1));

                        // Polls until the callback has stored the bitmap.
                        do {
                            if (holder[0] != null) {
                                break;
                            }

                            try {
                                Thread.sleep(100L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } while (holder[0] == null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Null here makes onPostExecute restore the surface's alpha and hide the
                        // loading state without changing the image.
                        return null;
                    }
                }
            }
            case 6: {
                Void[] voids = (Void[]) params;
                EditImageActivity activity = this.activity;
                Bitmap current = activity.photoEditorView.getCurrentBitmap();
                // Produces the second bitmap for the case 6 dialog from the current image, using
                // imaging.BitmapFilters rather than filters.BitmapFilters, with argument 5.0f.
                Bitmap blurred = imaging.BitmapFilters.apply(current, 5.0f);
                return blurred;
            }
            default: {
                Void[] voids = (Void[]) params;
                // Returns a two-element list whose order onPostExecute relies on: index 0 is the
                // prepared source, index 1 the output of imaging.BitmapFilters.apply with 8.0f.
                ArrayList<Bitmap> list = new ArrayList();
                EditImageActivity activity = this.activity;
                list.add(BitmapFilters.prepareSourceBitmap(activity.photoEditorView.getCurrentBitmap()));
                list.add(imaging.BitmapFilters.apply(activity.photoEditorView.getCurrentBitmap(), 8.0f));
                return list;
            }

        }

    }

    @Override
    public final void onPostExecute(Object result) {
        switch (taskType) {
            case 0: {
                Void none = (Void) result;
                EditImageActivity activity = this.activity;
                try {
                    // The panel is swapped in only when at least one thumbnail was made; either
                    // way the loading state is hidden, unless an exception in this block skips
                    // that call.
                    if (activity.filterThumbnails != null && activity.filterThumbnails.size() > 0) {
                        activity.filterRecyclerView.setAdapter(new FilterAdapter(activity.filterThumbnails, activity, activity.getApplicationContext(), Arrays.asList(BitmapFilters.FILTER_NAMES)));
                        // Hides the tools bar, shows the filter panel and its intensity row, and
                        // sets the intensity slider to 100.
                        activity.slideDown(activity.toolsLayout);
                        activity.slideUp(activity.filterLayout);
                        activity.filterIntensityLayout.setVisibility(View.VISIBLE);
                        activity.filterIntensitySeekBar.setProgress(100);
                    }
                    activity.showLoading(false);
                } catch (Exception ignored) {
                }
                return;
            }
            case 1: {
                Void none = (Void) result;
                EditImageActivity activity = this.activity;
                // Same panel switch as case 0 but for effects, with no emptiness check and no try
                // block.
                activity.effectRecyclerView.setAdapter(new FilterAdapter(activity.effectThumbnails, activity, activity.getApplicationContext(), Arrays.asList(BitmapFilters.EFFECT_NAMES)));
                activity.slideDown(activity.toolsLayout);
                activity.slideUp(activity.effectLayout);
                activity.effectIntensityLayout.setVisibility(View.VISIBLE);
                activity.effectIntensitySeekBar.setProgress(100);
                activity.showLoading(false);
                return;
            }
            case 2: {
                Bitmap bitmap = (Bitmap) result;
                EditImageActivity activity = this.activity;
                // A failed load only hides the loading state and keeps the current image; on
                // success onImageChanged runs after the new source is set.
                if (bitmap == null) {
                    activity.showLoading(false);
                    return;
                }
                activity.photoEditorView.setImageSource(bitmap);
                activity.onImageChanged();
                return;
            }
            case 3: {
                Bitmap variable = (Bitmap) result;
                EditImageActivity activity = this.activity;
                if (variable == null) {
                    activity.showLoading(false);
                    return;
                }
                activity.photoEditorView.setImageSource(variable);
                activity.onImageChanged();
                return;
            }
            case 4: {
                Bitmap bitmap = (Bitmap) result;
                EditImageActivity activity = this.activity;
                // The captured bitmap becomes the new image source; unlike cases 2 and 3 there is
                // no null check.
                activity.photoEditorView.setImageSource(bitmap);
                activity.photoEditorView.setFilterEffect("");
                activity.showLoading(false);
                return;
            }
            case 5: {
                Bitmap bitmap = (Bitmap) result;
                EditImageActivity activity = this.activity;
                // Both paths set back to 1 the GL surface alpha that onPreExecute set to 0 for
                // this type.
                if (bitmap == null) {
                    activity.photoEditorView.getGLSurfaceView().setAlpha(1.0F);
                    activity.showLoading(false);
                    return;
                }
                activity.photoEditorView.setImageSource(bitmap);
                // Stickers are cleared only after the saved bitmap has become the new source.
                activity.photoEditorView.getStickers().clear();
                activity.photoEditorView.getGLSurfaceView().setAlpha(1.0F);
                activity.showLoading(false);
                activity.onImageChanged();
                return;
            }
            case 6: {
                Bitmap variable = (Bitmap) result;
                EditImageActivity activity = this.activity;
                activity.showLoading(false);
                // The original is read from the editor at post time, after the background work,
                // and is paired with the processed bitmap in an OverlayView shown under the tag
                // InstaDialog, with the activity as its listener.
                Bitmap original = activity.photoEditorView.getCurrentBitmap();
                Bitmap processed = variable;
                OverlayView dialog = new OverlayView();
                dialog.originalBitmap = original;
                dialog.processedBitmap = processed;
                dialog.listener = activity;
                dialog.show(activity.getFragmentManagerCompat(), "InstaDialog");
                break;
            }
            default: {
                List results = (List) result;
                EditImageActivity activity = this.activity;
                activity.showLoading(false);
                // Unpacks the list in the order doInBackground built it.
                Bitmap variable = (Bitmap) results.get(0);
                Bitmap original = variable;
                Bitmap processed = (Bitmap) results.get(1);
                MosaicDialogFragment dialog = new MosaicDialogFragment();
                dialog.sourceBitmap = original;
                dialog.derivedBitmap = processed;
                dialog.callback = activity;
                dialog.show(activity.getFragmentManagerCompat(), "SplashDialog");

            }
        }
    }

    @Override
    public final void onPreExecute() {
        switch (taskType) {
            case 0: {
                this.activity.showLoading(true);
                return;
            }
            case 1: {
                this.activity.showLoading(true);
                return;
            }
            case 2: {
                this.activity.showLoading(true);
                return;
            }
            case 3: {
                this.activity.showLoading(true);
                return;
            }
            case 4: {
                this.activity.showLoading(true);
                return;
            }
            case 5: {
                EditImageActivity activity3 = this.activity;
                // Only type 5 makes the GL surface fully transparent before work starts;
                // onPostExecute sets it back to 1 on both of its paths.
                activity3.photoEditorView.getGLSurfaceView().setAlpha(0.0F);
                activity3.showLoading(true);
                break;
            }
            case 6: {
                this.activity.showLoading(true);
                return;
            }
            default: {
                this.activity.showLoading(true);
            }
        }
    }
}
