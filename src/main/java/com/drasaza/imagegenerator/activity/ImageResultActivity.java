package com.drasaza.imagegenerator.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.bumptech.glide.Glide;
import com.drasaza.imagegenerator.R;

import java.util.ArrayList;
import java.util.List;

import app.deform.ui.SeekBarListener;
import base.BaseActivity;

/**
 * An AI tool's result with a before/after slider. The result comes in resultBitmap or as the
 * "url" extra; the source picture in sourceBitmap.
 */
public class ImageResultActivity extends BaseActivity {
    public static Bitmap resultBitmap;
    public static Bitmap sourceBitmap;
    /** Face-swap categories shown as tabs, and their codes by tab position. */
    public List faceswapCategories = new ArrayList();
    public List categoryCodes = new ArrayList();
    public View imageContainer;
    public ImageView resultImage;
    public ImageView overlayImage;
    /** The part of the result left of the slider; resultView and revealLayout are this one view. */
    public View revealLayout;
    public View resultView;
    public SeekBar compareSeekBar;
    public int containerWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_result);
        imageContainer = findViewById(R.id.imageContainer);
        resultImage = findViewById(R.id.resultImage);
        overlayImage = findViewById(R.id.overlayImage);
        revealLayout = resultView = findViewById(R.id.revealLayout);
        compareSeekBar = findViewById(R.id.compareSeekBar);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            Glide.with(this).load(url).into(resultImage);
        } else {
            resultImage.setImageBitmap(resultBitmap);
        }
        overlayImage.setImageBitmap(sourceBitmap);
        compareSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 4));
        imageContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLayoutListener(this, 0));
    }
}
