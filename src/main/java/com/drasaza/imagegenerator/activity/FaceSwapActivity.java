package com.drasaza.imagegenerator.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasaza.imagegenerator.R;
import com.drasaza.imagegenerator.models.AIFaceModel;

import java.util.ArrayList;
import java.util.List;

import background.MultiTypeAdapter;
import base.BaseActivity;

/**
 * Face swap: faces to put into a photo.
 */
public class FaceSwapActivity extends BaseActivity {
    public MultiTypeAdapter faceAdapter;
    /** Image URL of the face to swap in. */
    public String sourceImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_swap);
        // Mode 2 lists the AIFaceModel items of data and sends taps to onItemClick.
        faceAdapter = new MultiTypeAdapter(2);
        faceAdapter.data = new ArrayList<AIFaceModel>();
        faceAdapter.items = this;
        RecyclerView faces = findViewById(R.id.faceList);
        faces.setLayoutManager(new GridLayoutManager(this, 3));
        faces.setAdapter(faceAdapter);
    }

    public void onItemClick(View view) {
        sourceImage = ((AIFaceModel) ((List) faceAdapter.data).get(faceAdapter.selectedPosition)).getImageUrl();
    }
}
