package com.drasaza.imagegenerator.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasaza.imagegenerator.R;
import com.drasaza.imagegenerator.features.featuresfoto.puzzle.PuzzleView;

import java.util.ArrayList;

import app.textstyle.TextStyleFragment;
import base.BaseActivity;

/**
 * Collage of several photos in a puzzle layout, with filters, backgrounds and text.
 */
public class CollageMakerActivity extends BaseActivity implements filters.FilterListener, mosaic.BitmapCallback {
    public static CollageMakerActivity instance;
    public PuzzleView puzzleView;
    /** The open text editor, null while none is shown. */
    public TextStyleFragment textEditor;
    public View backgroundView;
    public View loadingView;
    public View toolsLayout;
    public View filterLayout;
    /** mainPanel is the tool bar (toolsLayout), optionsPanel the open tool's panel. */
    public View mainPanel;
    public View optionsPanel;
    public int panelState;
    public RecyclerView filterRecycler;
    public ArrayList<Bitmap> filterThumbnails = new ArrayList<>();
    /** The pieces' drawables as loaded; the filter task starts from them. */
    public ArrayList<Drawable> pieceDrawables = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage_maker);
        instance = this;
        puzzleView = findViewById(R.id.puzzleView);
        backgroundView = findViewById(R.id.collageBackground);
        loadingView = findViewById(R.id.collageLoading);
        toolsLayout = findViewById(R.id.toolsLayout);
        filterLayout = findViewById(R.id.filterLayout);
        mainPanel = toolsLayout;
        optionsPanel = filterLayout;
        filterRecycler = findViewById(R.id.filterRecyclerView);
        filterRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
    }

    public void showLoading(boolean loading) {
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /** Back to the tool bar with every tool panel closed. */
    public void refreshPanels() {
        filterLayout.setVisibility(View.GONE);
        toolsLayout.setVisibility(View.VISIBLE);
    }

    public void slideUp(View panel) {
        panel.setVisibility(View.VISIBLE);
        panel.setTranslationY(panel.getHeight());
        panel.animate().translationY(0f).setDuration(200L);
    }

    public void slideDown(View panel) {
        panel.animate().translationY(panel.getHeight()).setDuration(200L).withEndAction(() -> panel.setVisibility(View.GONE));
    }

    /** A filter picked in the filter row (FilterAdapter) goes on every piece. */
    @Override
    public void onFilterSelected(String filterName) {
        new CollageMakerTask(this, 0).execute(new String[]{filterName});
    }

    /** The filter dialog's picture replaces the handled piece's. */
    @Override
    public void onBitmapReady(Bitmap bitmap) {
        puzzleView.getHandlingPiece().setDrawable(new android.graphics.drawable.BitmapDrawable(getResources(), bitmap));
        puzzleView.invalidate();
    }
}
