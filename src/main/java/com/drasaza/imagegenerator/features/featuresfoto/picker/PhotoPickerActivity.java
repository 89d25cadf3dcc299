/*
 * Lists every external image from the MediaStore, newest modification first, in a grid through
 * ImagePickerAdapter, which calls onPicked on a tap. A pick always finishes the activity; a result
 * carrying the path is set only when the caller asked for one.
 */
package com.drasaza.imagegenerator.features.featuresfoto.picker;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.GridView;

import adapter.ImagePickerAdapter;

import base.BaseActivity;

import com.drasaza.imagegenerator.R;

import java.io.File;
import java.util.ArrayList;

import model.ImageModel;

/**
 * Single-photo picker over the device pictures, newest first. With the "activity_result" extra the
 * tapped picture's path goes back to the caller under "SELECTED_PHOTOS".
 */
public class PhotoPickerActivity extends BaseActivity implements ImagePickerAdapter.OnPickListener {
    public ArrayList<ImageModel> photos = new ArrayList<>();
    public ImagePickerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_picker);
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // A null cursor leaves the grid empty.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Each path is split for ImageModel: /storage/emulated/0/DCIM/a.jpg gives name
                // a.jpg and parent /storage/emulated/0/DCIM.
                File file = new File(cursor.getString(0));
                photos.add(new ImageModel(file.getName(), file.getPath(), file.getParent()));
            }
            cursor.close();
        }
        adapter = new ImagePickerAdapter(this, photos);
        adapter.listener = this;
        ((GridView) findViewById(R.id.photo_picker_grid)).setAdapter(adapter);
        findViewById(R.id.photo_picker_back).setOnClickListener(v -> finish());
    }

    @Override
    public void onPicked(ImageModel item) {
        // Without the extra no result is set, so the caller gets RESULT_CANCELED.
        if (getIntent().getBooleanExtra("activity_result", false)) {
            Intent data = new Intent();
            data.putExtra("SELECTED_PHOTOS", item.pathFile);
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
