/*
 * Uses two grids with one OnPickListener: onPicked tells them apart by which grid is visible.
 * LoadAlbumsTask, started in onCreate, fills the albums, and BackgroundImageTask fills one album's
 * pictures from its folder; both are built with this activity. selectedImages and the thumbnails
 * in selectedContainer are added in the same order, and updateSelectedImages refreshes the counter
 * after each change. done checks the minimum and returns the paths.
 */
package com.drasaza.imagegenerator.features.featuresfoto.puzzle.photopicker.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import adapter.ImagePickerAdapter;

import app.photopicker.BackgroundImageTask;
import app.photopicker.LoadAlbumsTask;
import app.photopicker.PickerDialogClickListener;
import app.photopicker.RemoveImageClickListener;

import com.bumptech.glide.Glide;
import com.drasaza.imagegenerator.R;

import java.io.File;
import java.util.ArrayList;

import model.ImageModel;

/**
 * Multi-image picker: device albums, then the pictures of one album; taps add pictures to the
 * strip at the bottom, between KEY_LIMIT_MIN_IMAGE and KEY_LIMIT_MAX_IMAGE of them. Done returns
 * their paths under KEY_DATA_RESULT.
 */
public class PickImageActivity extends AppCompatActivity implements ImagePickerAdapter.OnPickListener {
    public static final String KEY_LIMIT_MAX_IMAGE = "KEY_LIMIT_MAX_IMAGE";
    public static final String KEY_LIMIT_MIN_IMAGE = "KEY_LIMIT_MIN_IMAGE";
    public static final String KEY_DATA_RESULT = "KEY_DATA_RESULT";

    public int maxImages;
    public int minImages;
    /** One entry per folder: folder name, its first picture and the folder path. */
    public ArrayList<ImageModel> albums = new ArrayList<>();
    public ArrayList<String> albumFolders = new ArrayList<>();
    /** Pictures of the open album. */
    public ArrayList<ImageModel> images = new ArrayList<>();
    public ArrayList<ImageModel> selectedImages = new ArrayList<>();
    public ImagePickerAdapter albumAdapter;
    public ImagePickerAdapter imageAdapter;
    public GridView albumGridView;
    public GridView imageGridView;
    public HorizontalScrollView scrollView;
    public LinearLayout selectedContainer;
    public TextView selectedCount;
    public ProgressDialog progressDialog;
    public AlertDialog sortDialog;
    public int sortType;

    /**
     * Matches by extension only, ignoring case: "IMG.JPG" and "a.webp" pass, "a.gif" does not; the
     * file itself is never read.
     */
    public static boolean isImageFile(File file) {
        String name = file.getName().toLowerCase();
        return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".webp");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_image);
        // When the caller sets no limits, up to 9 and at least 1 may be picked.
        maxImages = getIntent().getIntExtra(KEY_LIMIT_MAX_IMAGE, 9);
        minImages = getIntent().getIntExtra(KEY_LIMIT_MIN_IMAGE, 1);
        albumGridView = findViewById(R.id.pick_album_grid);
        imageGridView = findViewById(R.id.pick_image_grid);
        scrollView = findViewById(R.id.pick_selected_scroll);
        selectedContainer = findViewById(R.id.pick_selected_container);
        selectedCount = findViewById(R.id.pick_selected_count);
        progressDialog = new ProgressDialog(this);
        albumAdapter = new ImagePickerAdapter(this, albums);
        albumAdapter.listener = this;
        imageAdapter = new ImagePickerAdapter(this, images);
        imageAdapter.listener = this;
        imageGridView.setAdapter(imageAdapter);
        findViewById(R.id.pick_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.pick_sort).setOnClickListener(v -> showSortDialog());
        findViewById(R.id.pick_done).setOnClickListener(v -> done());
        // Run once before any pick so the counter reads 0/max from the start, for example 0/9.
        updateSelectedImages();
        // Started last, after the adapters and views are ready; it runs in the background.
        new LoadAlbumsTask(this, 1).execute(new Void[0]);
    }

    // An album tap opens its pictures; a picture tap adds it to the strip.
    @Override
    public void onPicked(ImageModel item) {
        // The album grid's visibility is the screen state: if it is visible, this tap was on an
        // album.
        if (albumGridView.getVisibility() == View.VISIBLE) {
            // The previous album's pictures are cleared at once so they do not show while the new
            // folder loads.
            images.clear();
            imageAdapter.notifyDataSetChanged();
            albumGridView.setVisibility(View.GONE);
            imageGridView.setVisibility(View.VISIBLE);
            // The tapped album entry's folder path picks which pictures the task loads.
            new BackgroundImageTask(this, item.pathFolder).execute(new Void[0]);
            return;
        }
        // At the limit the tap is refused with a toast; below it, a picture already picked is
        // added again as a second entry.
        if (selectedImages.size() >= maxImages) {
            Toast.makeText(this, getString(R.string.pick_limit_max, maxImages), Toast.LENGTH_SHORT).show();
            return;
        }
        // Inflated with the container as parent only for its layout params; addView below attaches
        // it.
        View view = getLayoutInflater().inflate(R.layout.item_picked_image, selectedContainer, false);
        Glide.with(this).load(item.pathFile).centerCrop().into((ImageView) view.findViewById(R.id.picked_image_thumb));
        // The remove button's listener is built with this row view and the item it stands for.
        view.findViewById(R.id.picked_image_remove).setOnClickListener(new RemoveImageClickListener(this, view, item));
        selectedContainer.addView(view);
        // The thumbnail and the list entry are added together, keeping the strip and
        // selectedImages in the same order.
        selectedImages.add(item);
        updateSelectedImages();
    }

    public void refreshAlbums() {
        albumAdapter.notifyDataSetChanged();
    }

    public void updateSelectedImages() {
        // Shows picked over maximum, for example 3/9.
        selectedCount.setText(selectedImages.size() + "/" + maxImages);
    }

    // Mode 0 sorts the albums, mode 1 the open album's pictures.
    public void showSortDialog() {
        String[] choices = {getString(R.string.pick_sort_name), getString(R.string.pick_sort_size), getString(R.string.pick_sort_date)};
        // The mode is fixed when the dialog opens, from whichever grid is showing then.
        int mode = albumGridView.getVisibility() == View.VISIBLE ? 0 : 1;
        sortDialog = new AlertDialog.Builder(this).setItems(choices, new PickerDialogClickListener(this, mode)).create();
        sortDialog.show();
    }

    public void done() {
        // The minimum is checked only here, so fewer pictures can be held until Done.
        if (selectedImages.size() < minImages) {
            Toast.makeText(this, getString(R.string.pick_limit_min, minImages), Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        // Paths are returned in the order they were picked.
        for (ImageModel image : selectedImages) {
            paths.add(image.pathFile);
        }
        Intent data = new Intent();
        data.putStringArrayListExtra(KEY_DATA_RESULT, paths);
        setResult(RESULT_OK, data);
        finish();
    }

    // From an album's pictures, back returns to the albums.
    @Override
    public void onBackPressed() {
        // Going back to the albums keeps the picks in the strip; back from the album list closes
        // the screen with no result set, so the caller gets RESULT_CANCELED.
        if (imageGridView.getVisibility() == View.VISIBLE) {
            imageGridView.setVisibility(View.GONE);
            albumGridView.setVisibility(View.VISIBLE);
            return;
        }
        super.onBackPressed();
    }
}
