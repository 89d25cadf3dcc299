package com.drasaza.imagegenerator.activity;

import android.os.Bundle;

import com.drasaza.imagegenerator.R;

import base.BaseActivity;

/**
 * The screen shown after an edited photo is saved.
 */
public class FinalActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final);
    }
}
