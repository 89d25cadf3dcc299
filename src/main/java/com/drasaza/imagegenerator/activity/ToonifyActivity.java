package com.drasaza.imagegenerator.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasaza.imagegenerator.R;
import com.drasaza.imagegenerator.models.ToonifyModel;

import java.util.ArrayList;

import background.MultiTypeAdapter;
import base.BaseActivity;

/**
 * Cartoon styles to choose from.
 */
public class ToonifyActivity extends BaseActivity {
    public MultiTypeAdapter styleAdapter;
    public ToonifyModel selectedStyle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toonify);
        // Modes without a case of their own list ToonifyModel items and send taps to onItemClick.
        styleAdapter = new MultiTypeAdapter(10);
        styleAdapter.items = new ArrayList();
        styleAdapter.data = this;
        RecyclerView styles = findViewById(R.id.toonifyStyles);
        styles.setLayoutManager(new GridLayoutManager(this, 2));
        styles.setAdapter(styleAdapter);
    }

    public void onItemClick(View view) {
        selectedStyle = (ToonifyModel) ((ArrayList) styleAdapter.items).get(styleAdapter.selectedPosition);
    }
}
