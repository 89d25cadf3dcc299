/*
 * Runs one of three jobs off the main thread and gives the result to the activity it was built
 * with; the constructor fixes both the mode and the activity type. In mode 0, doInBackground
 * collects the image files directly inside one folder into a private list, and onPostExecute
 * merges that list into the picker's list, sorts it and refreshes the grid. In mode 1, the
 * background's bitmap is filtered in the background and set on the collage view, with a loading
 * indicator around the work. In mode 2, onPreExecute creates a progress dialog and keeps it in
 * data, the current edited bitmap is written to the media store as PNG, and onPostExecute closes
 * the dialog and calls AdManager.showAd.
 */
package app.photopicker;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import background.BackgroundItem;

import com.drasaza.imagegenerator.activity.CollageMakerActivity;
import com.drasaza.imagegenerator.activity.EditImageActivity;
import com.drasaza.imagegenerator.activity.MultiCallbackAdapter;
import com.drasaza.imagegenerator.features.featuresfoto.puzzle.photopicker.activity.PickImageActivity;

import app.ads.AdManager;

import imaging.BitmapFilters;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;

import localization.Localizer;

import model.ImageModel;

import androidx.appcompat.app.AppCompatActivity;

import sorting.ImageComparator;

// Mode 0 loads the images of a folder, mode 1 builds the collage background, mode 2 saves the edited image.
public final class BackgroundImageTask extends AsyncTask {
    
    /**
     * Holds the folder path in mode 0 and the background item in mode 1. In mode 2 it starts null
     * until onPreExecute replaces it with the progress dialog, so the casts below depend on the
     * mode.
     */
    public Object data;
    public final AppCompatActivity target;
    public final int mode;
    /**
     * Set only in mode 2 after a successful write, to the content URI string of the new entry. It
     * stays null if the insert returns null or the write throws.
     */
    public String savedPath;
    /**
     * Filled on the background thread and read only in onPostExecute, so the activity's own list
     * is changed only on the main thread.
     */
    private final ArrayList<ImageModel> loadedImages = new ArrayList<>();


    public BackgroundImageTask(PickImageActivity activity, String folderPath) {
        super();
        mode = 0;
        target = activity;
        this.data = folderPath;
    }

    public BackgroundImageTask(CollageMakerActivity activity, BackgroundItem background) {
        super();
        mode = 1;
        target = activity;
        this.data = background;
    }

    public BackgroundImageTask(EditImageActivity activity) {
        super();
        mode = 2;
        target = activity;
    }

    @Override
    public final Object doInBackground(Object[] voids) {
        switch(mode) {
            case 0:
                File folder = new File((String)this.data);
                // A missing path or a plain file yields no images. listFiles can still return null
                // for a folder it cannot read, hence the second check.
                if (folder.isDirectory()) {
                    File[] files = folder.listFiles();
                    if (files != null) {
                        int count = files.length;
                        for (int index = 0; index < count; index++) {
                            File file = files[index];
                            if (file.exists()) {
                                PickImageActivity pickActivity = (PickImageActivity) this.target;
                                boolean isImage = PickImageActivity.isImageFile(file);
                                if (!file.isDirectory()) {
                                    if (isImage) {
                                        loadedImages.add(new ImageModel(file.getName(), file.getAbsolutePath(), file.getAbsolutePath()));
                                        // Progress is published once per image found, but
                                        // onProgressUpdate ignores it in mode 0.
                                        publishProgress(new Void[0]);
                                    }
                                }
                            }
                        }
                    }
                }
                // The empty string only marks completion; onPostExecute reads loadedImages instead
                // of the result.
                return "";
            case 1:
                // Requires the background item's drawable to be a BitmapDrawable, otherwise the
                // cast throws ClassCastException.
                Bitmap bitmap = ((BitmapDrawable) ((BackgroundItem) data).drawable).getBitmap();
                // The filtered bitmap returned here becomes the argument of onPostExecute in mode
                // 1.
                return BitmapFilters.apply(bitmap, 5.0F);
            default:
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, "Image_" + System.currentTimeMillis());
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                // RELATIVE_PATH is a MediaStore column only on Android 10 and later; before it the
                // file's path under Pictures is given.
                if (Build.VERSION.SDK_INT >= 29) {
                    values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                } else {
                    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Image_" + System.currentTimeMillis() + ".png");
                    values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
                }
                EditImageActivity editActivity = (EditImageActivity) this.target;
                // insert returns null when the provider cannot create the row; then nothing is
                // written and savedPath stays null.
                Uri itemContent = editActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (itemContent != null) {
                    try {
                        OutputStream outputStream = editActivity.getContentResolver().openOutputStream(itemContent);
                        // PNG is lossless, so the quality value 90 does not change the output.
                        editActivity.photoEditorView.getCurrentBitmap().compress(Bitmap.CompressFormat.PNG, 90, outputStream);
                        if (outputStream != null) {
                            outputStream.flush();
                            outputStream.close();
                        }
                        savedPath = itemContent.toString();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Returns null whether or not the save worked, so onPostExecute cannot tell the
                // outcome from its argument.
                return null;
        }
    }

    /**
     * In mode 2 the dialog made in onPreExecute is dismissed so it does not stay on screen after
     * cancellation.
     */
    @Override
    public void onCancelled() {
        switch(mode) {
            case 2:
                super.onCancelled();
                ((ProgressDialog) data).dismiss();
                return;
            default:
                super.onCancelled();
        }
    }
    
    /**
     * The default form of this method calls onCancelled(), so in mode 2 both overrides run and
     * dismiss the dialog.
     */
    @Override
    public void onCancelled(Object result) {
        switch(mode) {
            case 2:
                super.onCancelled((Void) result);
                ((ProgressDialog) this.data).dismiss();
                return;
            default:
                super.onCancelled(result);
        }
    }
    
    /**
     * Runs on the main thread. In mode 0, loadedImages is appended to whatever the activity's list
     * already holds before the sort and the adapter refresh.
     */
    @Override
    public final void onPostExecute(Object result) {
        switch(mode) {
            case 0:
                PickImageActivity pickActivity = (PickImageActivity) this.target;
                pickActivity.images.addAll(loadedImages);
                try {
                    Collections.sort(pickActivity.images,new ImageComparator(this,1));
                } catch (Exception e) {
                    // A failed sort leaves the list as it was.
                }
                pickActivity.imageAdapter.notifyDataSetChanged();
                return;
            case 1:
                Bitmap bitmap = (Bitmap)result;
                CollageMakerActivity activity = (CollageMakerActivity) this.target;
                // Turns off the loading indicator that onPreExecute showed, before the filtered
                // bitmap becomes the collage background.
                activity.showLoading(false);
                activity.backgroundView.setBackground(new BitmapDrawable(activity.getResources(), bitmap));
                return;
            default:
                // The dialog is dismissed before the ad call, so it is not left open on top.
                super.onPostExecute((Void) result);
                ((ProgressDialog) this.data).dismiss();
                MultiCallbackAdapter callback = new MultiCallbackAdapter(this, 1);
                AdManager.showAd((EditImageActivity)this.target, callback, "edit_save");
        }
    }

    @Override
    public final void onPreExecute() {
        // Runs on the main thread before doInBackground. In mode 2 it creates the dialog that
        // onPostExecute and onCancelled later dismiss, with its message read from Localizer.
        switch(mode) {
            case 0:
                return;
            case 1:
                ((CollageMakerActivity)target).showLoading(true);
                return;
            default:
                super.onPreExecute();
                this.data = new ProgressDialog((EditImageActivity) this.target);
                ((ProgressDialog)this.data).setMessage(Localizer.getString("saving_image"));
                ((ProgressDialog)this.data).show();
        }
    }
    
    @Override
    public void onProgressUpdate(Object[] values) {
        // Mode 0 drops the per-image progress calls, so the grid only changes once, in
        // onPostExecute.
        switch(mode) {
            case 0:
                return;
            default:
                super.onProgressUpdate(values);
        }
    }
}
