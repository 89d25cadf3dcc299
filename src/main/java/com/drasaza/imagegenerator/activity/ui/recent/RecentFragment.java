/*
 * Lists saved pictures from the MediaStore in a two-column grid and opens the tapped one in
 * EditRecentPhotoActivity. loadItems refills, in place, the items list the adapter holds and
 * notifies it. It runs when the view is built and again whenever the edit screen returns
 * RESULT_OK.
 */
package com.drasaza.imagegenerator.activity.ui.recent;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasaza.imagegenerator.R;
import com.drasaza.imagegenerator.activity.EditRecentPhotoActivity;
import com.drasaza.imagegenerator.models.GalleryImageItemModel;

import java.util.ArrayList;

import background.MultiTypeAdapter;

/**
 * Recent creations: the pictures the app saved, newest first; a tap opens one to reuse or delete.
 */
public class RecentFragment extends Fragment {
    public MultiTypeAdapter adapter;
    public ArrayList<GalleryImageItemModel> items = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recent, container, false);
        // Mode 9 lists GalleryImageItemModel items and sends taps to onItemClick.
        adapter = new MultiTypeAdapter(9);
        adapter.items = items;
        adapter.data = this;
        RecyclerView list = view.findViewById(R.id.recentList);
        list.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        list.setAdapter(adapter);
        loadItems();
        return view;
    }

    // The app saves its pictures to Pictures.
    public void loadItems() {
        // Cleared in place rather than replaced, because the adapter holds this same list object.
        items.clear();
        // Only rows whose path contains a /Pictures/ segment match, subfolders included:
        // /storage/emulated/0/Pictures/a.png matches, /storage/emulated/0/DCIM/a.png does not.
        // Sorted newest added first.
        Cursor cursor = requireContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.TITLE},
                MediaStore.Images.Media.DATA + " LIKE ?", new String[]{"%/" + Environment.DIRECTORY_PICTURES + "/%"},
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // query can return null; the list then stays empty but the adapter is still notified
        // below.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // The indexes follow the projection order: column 1 is TITLE and column 0 is DATA,
                // passed to GalleryImageItemModel in that order.
                items.add(new GalleryImageItemModel(cursor.getString(1), cursor.getString(0)));
            }
            cursor.close();
        }
        // Called even when nothing matched, so pictures from an earlier load disappear.
        adapter.notifyDataSetChanged();
    }

    public void onItemClick(View view) {
        Intent intent = new Intent(requireContext(), EditRecentPhotoActivity.class);
        // selectedPosition comes from the adapter, which must have set it for the tapped item
        // before calling here; the file path goes out under the "path" extra.
        intent.putExtra("path", items.get(adapter.selectedPosition).getFilePath());
        // Request code 1 is not checked on return; any RESULT_OK reloads the list.
        startActivityForResult(intent, 1);
    }

    // A deleted picture comes back as RESULT_OK: the list is read again.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            loadItems();
        }
    }
}
