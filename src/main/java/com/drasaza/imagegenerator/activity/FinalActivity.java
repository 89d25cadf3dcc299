/*
 * Loads the saved picture named by the "path" extra into the image view with Glide. It then gives
 * the home and share buttons to listeners that keep a reference to this activity for their later
 * work.
 */
package com.drasaza.imagegenerator.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.drasaza.imagegenerator.R;

import base.BaseActivity;

/**
 * The screen shown after an edited photo is saved (its path or MediaStore Uri in the "path"
 * extra): home or share, each after an interstitial.
 */
public class FinalActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final);
        Glide.with(this).load(getIntent().getStringExtra("path")).into((ImageView) findViewById(R.id.finalImage));
        findViewById(R.id.finalHome).setOnClickListener(new FinalResultClickListener(this));
        findViewById(R.id.finalShare).setOnClickListener(new FinalResultShareClickListener(this));
    }
}
