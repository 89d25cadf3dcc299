/*
 * Saves a bitmap as a PNG in the shared Pictures collection, under a folder named after the app,
 * with a progress dialog showing while it works. The work runs off the main thread, and the
 * resolved path, or null on a write failure, reaches onPostExecute on the main thread. Mode 0
 * marks the image saved and then either opens the share screen or shows an ad. Every other mode
 * runs the result screen's pending action after a successful save. Both modes clear the activity's
 * isSaving flag when done.
 */
package com.drasaza.imagegenerator.activity;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.media.session.b_2;

import com.drasaza.imagegenerator.R;
import com.drasaza.imagegenerator.models.AIFiltersModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URISyntaxException;

import app.ads.AdManager;
import callbacks.RecentImageCallback;
import files.FilePathResolver;
import localization.Localizer;
import utils.ActivityUtils;

public final class SaveImageTask extends AsyncTask<Void, Void, String> {

    /**
     * Created in onPreExecute, which runs before doInBackground, so it exists in onPostExecute and
     * in both cancel callbacks.
     */
    public ProgressDialog progressDialog;
    /**
     * Mode 0 selects the save that also supports storage before Android 10 and the share-or-ad
     * finish. Any other value selects the RELATIVE_PATH-only save and the pending-action finish.
     */
    public final int mode;
    public final ImageResultActivity activity;
    public final Bitmap bitmap;

    public SaveImageTask(ImageResultActivity activity, Bitmap bitmap, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final String doInBackground(Void... params) {
        switch (mode) {
            case 0:
                return fileName(params);
            default:
                return imageMediaId(params);
        }
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(Localizer.getString("saving_image"));
        progressDialog.show();
    }

    @Override
    public final void onPostExecute(String filePath) {
        switch (mode) {
            case 0: {
                super.onPostExecute(filePath);
                progressDialog.dismiss();
                activity.isSaving = false;
                // A null path, from a failed write or an unresolved URI, skips every follow-up,
                // and imageSaved keeps its previous value.
                if (filePath != null) {
                    activity.imageSaved = true;
                    activity.analytics.logEvent("save_to_gallery");
                    // openShareDirectly chooses between the share screen, which receives the path
                    // as the "path" extra, and an ad whose callback is given the path.
                    if (activity.openShareDirectly) {
                        Intent shareIntent = new Intent(activity, ShareActivity.class);
                        shareIntent.putExtra("path", filePath);
                        activity.startActivity(shareIntent);
                        activity.overridePendingTransition(android.R.anim.slide_in_left,
                                android.R.anim.slide_out_right);
                    } else {
                        AdManager.showAd(activity, new RecentImageCallback(this, false, filePath, 22),
                                "final_result");
                    }
                }
                return;
            }
            default: {
                super.onPostExecute(filePath);
                // In this mode a null path means the save failed, so imageSaved stays unset and
                // the pending action does not run.
                activity.imageSaved = filePath != null;
                progressDialog.dismiss();
                activity.isSaving = false;
                if (filePath == null) {
                    return;
                }
                final int count = ActivityUtils.getFreeGenerationCount(activity);
                // pendingAction must not be null here, because a switch on a null string throws
                // NullPointerException. The empty string set by ResetHomeClickListener matches no
                // case and does nothing.
                switch (activity.pendingAction) {
                    case "NAV_HOME":
                        activity.goHome();
                        break;
                    case "CHANGE_PHOTO":
                        activity.changePhoto();
                        break;
                    case "AI_FILTERS":
                        // The first branch is guarded by a constant-false condition and never runs.
                        if (1 == 0 && count <= 0) {
                            activity.adShown = false;
                            b_2.B(activity, activity,
                                    ImageResultActivity.resultBitmap, ((AIFiltersModel) activity
                                            .aiFilterModels.get(activity.selectedIndex)).getImage(), false);
                        } else {
                            activity.adShown = true;
                            activity.openAiFilters();
                        }
                        break;
                    case "FACE_SWAP":
                        // The first branch is guarded by a constant-false condition and never runs.
                        if (1 == 0 && count <= 0) {
                            activity.adShown = false;
                            b_2.B(activity, activity,
                                    ImageResultActivity.resultBitmap, activity.faceSwapModel.getImageUrl(), false);
                        } else {
                            activity.adShown = true;
                            activity.openFaceSwap();
                        }
                        break;
                    case "MORE_TOOLS":
                        activity.openMoreTools();
                        break;
                    default:
                        break;
                }
                return;
            }
        }
    }

    @Override
    public final void onCancelled(String s) {
        super.onCancelled(s);
        progressDialog.dismiss();
    }

    @Override
    public final void onCancelled() {
        super.onCancelled();
        progressDialog.dismiss();
    }

    private String fileName(Void... params) {
        Context context = activity;
        // Folder name with a trailing slash, used as the subfolder under Pictures on both storage
        // paths.
        String fileName = context.getString(R.string.app_name) + "/";
        final ContentValues contentValues = new ContentValues();
        // Display name is "Image_" followed by the current millisecond clock reading, with no
        // extension; the MIME type below marks it as PNG.
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME,
                "Image_" + System.currentTimeMillis());
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        // From Android 10 (Q), MediaStore places the file by RELATIVE_PATH. Before that, the
        // folder is created directly and an absolute DATA path is supplied instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES
                    + File.separator + fileName);
        } else {
            File imagesDir = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES), fileName);
            if (!imagesDir.exists()) {
                imagesDir.mkdirs();
            }
            // This name takes a second clock reading, so it can differ from DISPLAY_NAME by a few
            // milliseconds.
            File image = new File(imagesDir, "Image_" + System.currentTimeMillis() + ".png");
            String filePath = image.getAbsolutePath();
            contentValues.put(MediaStore.MediaColumns.DATA, filePath);
        }

        // insert can return null; the write below is then skipped, and the method returns whatever
        // path was resolved.
        final Uri imageUri = context.getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

        String filePath = null;
        try {
            // A URISyntaxException leaves filePath null, which onPostExecute treats as failure
            // even if the bytes are written below.
            String path = FilePathResolver.resolve(context, imageUri);
            filePath = path;
        } catch (URISyntaxException ignored) {
        }
        if (imageUri != null) {
            if (bitmap != null) {
                OutputStream fos;
                try {
                    fos = context.getContentResolver().openOutputStream(imageUri);
                    // PNG is lossless, so compress ignores the quality value 90.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                    if (fos != null) {
                        fos.flush();
                        fos.close();
                    }
                } catch (FileNotFoundException e) {
                    // Any stream error returns null, so onPostExecute skips all follow-up work.
                    e.printStackTrace();
                    return null;
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        return filePath;
    }

    /**
     * Same save as fileName, but it always sets RELATIVE_PATH, a column MediaStore offers only
     * from Android 10. It never creates a folder or a DATA path.
     */
    private String imageMediaId(Void... params) {
        Context context = activity;
        String fileName = context.getString(R.string.app_name) + "/";
        final ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME,
                "Image_" + System.currentTimeMillis());
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES
                + File.separator + fileName);
        final Uri imageUri = context.getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        String filePath = null;
        try {
            filePath = FilePathResolver.resolve(context, imageUri);
        } catch (URISyntaxException e) {
        }
        if (imageUri != null) {
            if (bitmap != null) {
                OutputStream fos;
                try {
                    fos = context.getContentResolver().openOutputStream(imageUri);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                    if (fos != null) {
                        fos.flush();
                        fos.close();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return null;
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        return filePath;
    }

}
