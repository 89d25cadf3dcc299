/*
 * Builds the album list each time the view is created. It queries MediaStore for every image path,
 * newest first, and groups the paths by parent folder. The result is two parallel lists, albums
 * and albumImages, whose indices line up. A tap opens GalleryAlbumItemActivity with the tapped
 * album's pictures in a static field, plus module and image_url as extras. An OK result is
 * forwarded unchanged as the hosting activity's result, and that activity then finishes.
 */
package app.fragments;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import background.MultiTypeAdapter;
import handlers.ViewClickHandler;

import com.drasaza.imagegenerator.R;
import com.drasaza.imagegenerator.activity.GalleryAlbumItemActivity;
import com.drasaza.imagegenerator.models.GalleryAlbumItemModel;
import com.drasaza.imagegenerator.models.GalleryImageItemModel;

import java.io.File;
import java.util.ArrayList;

/**
 * Albums page of the gallery: one entry per device folder (newest picture as cover). A tap opens
 * the album's pictures; a path they hand back goes on to the gallery's caller.
 */
public class OptionsFragment extends Fragment implements ViewClickHandler {
    /**
     * The request code that ties the album screen's result back to onActivityResult.
     */
    public static final int REQUEST_ALBUM = 1;

    public String module;
    public String imageUrl;
    public ArrayList<GalleryAlbumItemModel> albums = new ArrayList<>();
    /** The pictures of each album, at the album's index. */
    public ArrayList<ArrayList<GalleryImageItemModel>> albumImages = new ArrayList<>();
    public MultiTypeAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            module = getArguments().getString("module");
            imageUrl = getArguments().getString("image_url");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_options, container, false);
        // Cleared first so a recreated view does not append to the lists built for an earlier one.
        albums.clear();
        albumImages.clear();
        // folders runs parallel to albums: one index names the folder, the album and its picture
        // list.
        ArrayList<String> folders = new ArrayList<>();
        // Sorting by DATE_MODIFIED descending means the first picture met in a folder is its
        // newest, which is why that one becomes the album cover.
        Cursor cursor = requireContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                File file = new File(cursor.getString(0));
                String folder = file.getParent();
                // A linear scan over the folders seen so far. A new folder gets the next index, so
                // for folders a, b, a the second a lands back at index 0.
                int index = folders.indexOf(folder);
                if (index < 0) {
                    index = folders.size();
                    folders.add(folder);
                    albums.add(new GalleryAlbumItemModel(file.getParentFile().getName(), file.getPath()));
                    albumImages.add(new ArrayList<>());
                }
                // Pictures keep the newest-first order within each album.
                albumImages.get(index).add(new GalleryImageItemModel(file.getName(), file.getPath()));
            }
            cursor.close();
        }
        // data is set to this fragment, the ViewClickHandler whose onItemClick reads
        // adapter.selectedPosition.
        adapter = new MultiTypeAdapter(7);
        adapter.items = albums;
        adapter.data = this;
        RecyclerView recyclerView = view.findViewById(R.id.options_albums);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onItemClick(View view) {
        // Reads the position the adapter recorded, not the clicked view, so the adapter must set
        // selectedPosition before calling onItemClick.
        int position = adapter.selectedPosition;
        // The picture list is passed through a static field rather than the intent, so the album
        // screen gets this very list object, and it stays set after that screen closes.
        GalleryAlbumItemActivity.images = albumImages.get(position);
        Intent intent = new Intent(requireContext(), GalleryAlbumItemActivity.class);
        intent.putExtra("title", albums.get(position).getTitle());
        intent.putExtra("module", module);
        intent.putExtra("image_url", imageUrl);
        startActivityForResult(intent, REQUEST_ALBUM);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results from the album screen are passed on; a cancel leaves the gallery open.
        if (requestCode == REQUEST_ALBUM && resultCode == Activity.RESULT_OK) {
            requireActivity().setResult(Activity.RESULT_OK, data);
            requireActivity().finish();
        }
    }
}
