/*
 * Responds to a choice in one of three dialogs; the mode and the kind of activity are fixed at
 * construction. The two sort modes store the chosen index in the activity's sortType and then
 * reorder its albums or its images. The last mode ignores the index and opens the system details
 * page for this app's package.
 */
package app.photopicker;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import app.util.SortComparator;

import com.drasaza.imagegenerator.activity.MainActivity;
import com.drasaza.imagegenerator.features.featuresfoto.puzzle.photopicker.activity.PickImageActivity;

import java.util.Collections;

import androidx.appcompat.app.AppCompatActivity;

// Mode 0 handles the album sort dialog, mode 1 the image sort dialog, other modes open the app settings.
public final class PickerDialogClickListener implements DialogInterface.OnClickListener {
    
    public final AppCompatActivity target;
    public final int mode;
    
    public PickerDialogClickListener(AppCompatActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                PickImageActivity activity = (PickImageActivity) target;
                // Indexes 0 and 2 sort on the current thread with comparator kinds 10 and 11 and
                // refresh at once. Index 1 hands the sort to LoadAlbumsTask mode 0. Any other
                // index leaves sortType unchanged.
                if (which != 0) {
                    if (which != 1) {
                        if (which == 2) {
                            activity.sortType = which;
                            Collections.sort(activity.albums, new SortComparator(11));
                            activity.refreshAlbums();
                            Log.e("TAG", "showDialogSortAlbum by Date");
                        }
                    } else {
                        activity.sortType = which;
                        new LoadAlbumsTask(activity, 0).execute(new String[0]);
                        Log.e("TAG", "showDialogSortAlbum by Size");
                    }
                } else {
                    activity.sortType = which;
                    Collections.sort(activity.albums, new SortComparator(10));
                    activity.refreshAlbums();
                    Log.e("TAG", "showDialogSortAlbum by NAME");
                }
                // The dialog is dismissed for every index, including ones no branch handles.
                activity.sortDialog.dismiss();
                break;
            case 1:
                // Each choice resorts the pictures: 0 by name, 1 by size, 2 by date.
                activity = (PickImageActivity) target;
                activity.sortType = which;
                // SortImagesTask maps indexes 0, 1 and 2 to comparator kinds 12, 13 and 14. Any
                // other index still sets sortType and rebuilds the grid without sorting.
                new SortImagesTask(activity, which).execute(new String[0]);
                break;
            default:
                // In this mode the target must be a MainActivity, or the casts throw.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                                           Uri.fromParts("package", ((MainActivity) target).getPackageName(), null));
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, so the settings page starts in a
                // task of its own.
                intent.addFlags(268435456);
                ((MainActivity) target).startActivity(intent);
                break;
        }
    }
}
