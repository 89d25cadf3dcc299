/*
 * Works on the albums and albumFolders lists of PickImageActivity in one of two ways, chosen at
 * construction. Mode 0 sorts albums off the main thread, showing the activity's progress dialog
 * before the sort and dismissing it afterwards, then asks the activity to refresh. Every other
 * mode queries the media store for image paths, adds one album entry per folder that holds an
 * image, and then attaches the album adapter to the grid.
 */
package app.photopicker;

import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import app.util.SortComparator;

import com.drasaza.imagegenerator.features.featuresfoto.puzzle.photopicker.activity.PickImageActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import model.ImageModel;

// Mode 0 sorts the loaded albums, other modes load the albums from the media store.
public final class LoadAlbumsTask extends AsyncTask {
    
    public final int mode;
    public final PickImageActivity activity;

    public LoadAlbumsTask(PickImageActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object doInBackground(Object[] voids) {
        switch(this.mode) {
            case 0:
                String [] strings = (String[]) voids;
                // This path is started by the album sort dialog's second choice, and uses
                // comparator kind 15.
                Collections.sort(activity.albums, new SortComparator(15));
                return null;
            default:
                // With no selection, arguments or sort order, every row of the external images
                // table is read.
                Cursor cursor = activity.getContentResolver().query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {"_data", "bucket_display_name"},
                        null, null, null
                );
                if (cursor != null) {
                    // getColumnIndexOrThrow throws IllegalArgumentException if the result has no
                    // _data column.
                    int dataColumn = cursor.getColumnIndexOrThrow("_data");
                    
                    while(cursor.moveToNext()) {
                        String path = cursor.getString(dataColumn);
                        File file = new File(path);
                        // Rows whose file is no longer on disk are skipped.
                        if (file.exists()) {
                            boolean isImage = PickImageActivity.isImageFile(file);
                            String parent = file.getParent();
                            ArrayList folders = activity.albumFolders;
                            // Only the first image of each folder becomes an album entry.
                            if (folders.isEmpty() || !folders.contains(parent)) {
                                if (isImage) {
                                    // albumFolders is not cleared here, so a second load keeps the
                                    // earlier folders and adds no duplicate albums.
                                    folders.add(file.getParent());
                                    // Each entry takes the folder name as its title, the first
                                    // image's path, and the folder path.
                                    activity.albums.add(new ImageModel(file.getParentFile().getName(), path, file.getParent()));
                                }
                            }
                        }
                    }
                    // Uses the natural ordering of ImageModel rather than one of the numbered
                    // comparator kinds.
                    Collections.sort(activity.albums);
                    cursor.close();
                }
                return "";
        }
    }

    /**
     * Both branches run on the main thread, after doInBackground has finished changing the lists.
     */
    @Override
    public final void onPostExecute(Object result) {
        switch (this.mode) {
            case 0:
                super.onPostExecute((Void) result);
                this.activity.refreshAlbums();
                this.activity.progressDialog.dismiss();
                return;
            default:
                String loaded = (String) result;
                // The adapter is attached only here, so the grid first shows albums once the whole
                // scan is done.
                this.activity.albumGridView.setAdapter(this.activity.albumAdapter);
        }
    }
    
    @Override
    public final void onPreExecute() {
        switch (this.mode) {
            case 0:
                activity.progressDialog.show();
                super.onPreExecute();
                return;
            default:
        }
    }
    
    @Override
    public void onProgressUpdate(Object[] values) {
        switch (this.mode) {
            case 1:
                break;
            default:
                super.onProgressUpdate(values);
        }
    }
}
