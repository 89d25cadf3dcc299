package com.drasaza.imagegenerator.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.drasaza.imagegenerator.R;

import java.io.File;

import base.BaseActivity;

/**
 * Shows the saved image whose path comes in the "path" extra.
 */
public class ShareActivity extends BaseActivity {
    public File imageFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        String path = getIntent().getStringExtra("path");
        if (path != null) {
            imageFile = new File(path);
        }
        Glide.with(this).load(imageFile).into((ImageView) findViewById(R.id.shareImage));
        findViewById(R.id.shareBack).setOnClickListener(new BackClickListener(this));
    }
}
