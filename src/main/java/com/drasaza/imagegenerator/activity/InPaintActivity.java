/*
 * Loads the picture whose path arrives in the SELECTED_PHOTOS extra into a PhotoEditorView, builds
 * a PhotoEditor on that view's brush and GL layers, and wires the brush-size seek bar. The loading
 * view is shown first, and the overlay is placed by a task posted to the root layout.
 */
package com.drasaza.imagegenerator.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.drasaza.imagegenerator.R;
import com.drasaza.imagegenerator.util.view.PhotoEditorView;

import java.util.ArrayList;

import app.deform.ui.SeekBarListener;
import app.task.DispatchTask;
import base.BaseActivity;
import editor.PhotoEditor;

/**
 * In-paint: brush over the photo of the "SELECTED_PHOTOS" extra.
 */
public class InPaintActivity extends BaseActivity {
    public RelativeLayout rootLayout;
    public PhotoEditorView imageGLView;
    /** Lies over the image; DispatchTask kind 7 sizes it like the image and adds it to rootLayout. */
    public View overlayView;
    public View loadingView;
    public PhotoEditor brushController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_paint);
        rootLayout = findViewById(R.id.inPaintRoot);
        imageGLView = findViewById(R.id.inPaintImage);
        loadingView = findViewById(R.id.inPaintLoading);
        overlayView = new View(this);
        // The editor is wired by hand to the view's own brush and GL surfaces, starting with empty
        // added and redo lists.
        PhotoEditor photoEditor = new PhotoEditor();
        photoEditor.parentView = imageGLView;
        photoEditor.brushDrawingView = imageGLView.getBrushDrawingView();
        photoEditor.glSurfaceView = imageGLView.getGLSurfaceView();
        photoEditor.addedViews = new ArrayList<>();
        photoEditor.redoViews = new ArrayList<>();
        brushController = photoEditor;
        ((SeekBar) findViewById(R.id.inPaintBrushSize)).setOnSeekBarChangeListener(new SeekBarListener(this, 5));
        setLoading(true);
        imageGLView.setImageSource(BitmapFactory.decodeFile(getIntent().getStringExtra("SELECTED_PHOTOS")));
        // Posted rather than run at once, so it runs after onCreate returns and the view hierarchy
        // has been attached and laid out.
        rootLayout.post(new DispatchTask(this, 7));
    }

    public void setLoading(boolean loading) {
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}
