package com.drasaza.imagegenerator.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasaza.imagegenerator.R;
import com.drasaza.imagegenerator.util.view.PhotoEditorView;

import java.util.ArrayList;

import app.textstyle.TextStyleFragment;
import base.BaseActivity;
import editor.PhotoEditor;
import mosaic.BitmapCallback;

/**
 * Photo editor for the picture in the "SELECTED_PHOTOS" extra: filter and effect panels, stickers
 * and text; ImageLoadTask does its loading and rendering.
 */
public class EditImageActivity extends BaseActivity implements BitmapCallback, filters.FilterListener {
    public PhotoEditorView photoEditorView;
    public PhotoEditor photoEditor;
    /** The open text editor, null while none is shown. */
    public TextStyleFragment textEditor;
    public View loadingView;
    public View toolsLayout;
    public View filterLayout;
    public RecyclerView filterRecyclerView;
    public View filterIntensityLayout;
    public SeekBar filterIntensitySeekBar;
    public View effectLayout;
    public RecyclerView effectRecyclerView;
    public View effectIntensityLayout;
    public SeekBar effectIntensitySeekBar;
    public ArrayList<Bitmap> filterThumbnails = new ArrayList<>();
    public ArrayList<Bitmap> effectThumbnails = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_image);
        photoEditorView = findViewById(R.id.photoEditorView);
        loadingView = findViewById(R.id.editLoading);
        toolsLayout = findViewById(R.id.toolsLayout);
        filterLayout = findViewById(R.id.filterLayout);
        filterRecyclerView = findViewById(R.id.filterRecyclerView);
        filterIntensityLayout = findViewById(R.id.filterIntensityLayout);
        filterIntensitySeekBar = findViewById(R.id.filterIntensitySeekBar);
        effectLayout = findViewById(R.id.effectLayout);
        effectRecyclerView = findViewById(R.id.effectRecyclerView);
        effectIntensityLayout = findViewById(R.id.effectIntensityLayout);
        effectIntensitySeekBar = findViewById(R.id.effectIntensitySeekBar);
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        effectRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        photoEditor = new PhotoEditor();
        photoEditor.parentView = photoEditorView;
        photoEditor.brushDrawingView = photoEditorView.getBrushDrawingView();
        photoEditor.glSurfaceView = photoEditorView.getGLSurfaceView();
        new ImageLoadTask(this, 2).execute(new String[]{getIntent().getStringExtra("SELECTED_PHOTOS")});
    }

    public FragmentManager getFragmentManagerCompat() {
        return getSupportFragmentManager();
    }

    public void showLoading(boolean loading) {
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    public void slideUp(View panel) {
        panel.setVisibility(View.VISIBLE);
        panel.setTranslationY(panel.getHeight());
        panel.animate().translationY(0f).setDuration(200L);
    }

    public void slideDown(View panel) {
        panel.animate().translationY(panel.getHeight()).setDuration(200L).withEndAction(() -> panel.setVisibility(View.GONE));
    }

    /** A new picture is in the editor: back to the tool bar. */
    public void onImageChanged() {
        showLoading(false);
        filterLayout.setVisibility(View.GONE);
        effectLayout.setVisibility(View.GONE);
        toolsLayout.setVisibility(View.VISIBLE);
    }

    /** A filter or effect picked in its list (FilterAdapter) is shown on the picture. */
    @Override
    public void onFilterSelected(String filterName) {
        photoEditorView.setFilterEffect(filterName);
    }

    /** The overlay or mosaic dialog hands back its result. */
    @Override
    public void onBitmapReady(Bitmap bitmap) {
        photoEditorView.setImageSource(bitmap);
        onImageChanged();
    }
}
