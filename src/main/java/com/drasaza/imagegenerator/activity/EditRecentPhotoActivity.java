package com.drasaza.imagegenerator.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drasaza.imagegenerator.R;
import com.drasaza.imagegenerator.models.AIToolModel;

import java.util.ArrayList;

import app.ui.ClickDispatcher;
import background.MultiTypeAdapter;
import base.BaseActivity;
import localization.Localizer;

/**
 * One recent creation (the "path" extra): open it in an AI tool or delete it.
 */
public class EditRecentPhotoActivity extends BaseActivity {
    public static int refreshState;
    public String imagePath;
    public MultiTypeAdapter toolsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_recent_photo);
        imagePath = getIntent().getStringExtra("path");
        Glide.with(this).load(imagePath).into((ImageView) findViewById(R.id.recentImage));
        findViewById(R.id.recentBack).setOnClickListener(new EditRecentBackListener(this));
        findViewById(R.id.recentDelete).setOnClickListener(new ClickDispatcher(this, 19));
        // Mode 4 lists AIToolModel items and sends taps to onItemClick.
        toolsAdapter = new MultiTypeAdapter(4);
        toolsAdapter.items = new ArrayList();
        // The AI tools that take one photo, as the result screen offers them.
        String[] codes = {"ENHANCE_PHOTOS", "REMOVE_BG", "RESTORE_PHOTOS", "COLORIZE_PHOTOS", "AI_FILTERS"};
        String[] titles = {"enhance", "rembg", "restore", "colorTitle", "ai_filters"};
        int[] icons = {R.drawable.ic_onboarding_enhance, R.drawable.ic_remove_bg_color, R.drawable.ic_onboarding_restore,
                R.drawable.result_tool_colorize, R.drawable.ic_onboarding_filters};
        for (int i = 0; i < codes.length; i++) {
            ((ArrayList) toolsAdapter.items).add(new AIToolModel(codes[i], Localizer.localize(titles[i]), icons[i]));
        }
        toolsAdapter.data = this;
        RecyclerView toolsList = findViewById(R.id.recentTools);
        toolsList.setLayoutManager(new LinearLayoutManager(this));
        toolsList.setAdapter(toolsAdapter);
    }

    /** Opens the tapped tool on this photo. */
    public void onItemClick(View view) {
        AIToolModel tool = (AIToolModel) ((ArrayList) toolsAdapter.items).get(toolsAdapter.selectedPosition);
        Intent intent = new Intent(this, AiProcessingActivity.class);
        intent.putExtra("module", tool.getCode());
        intent.putExtra("SELECTED_PHOTOS", imagePath);
        startActivity(intent);
    }

    /** The photo is gone: back to the list, which reloads. */
    public void reloadMedia() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 123: the system delete request (API 30+); 444: delete consent on API 29.
        if ((requestCode == 123 || requestCode == 444) && resultCode == RESULT_OK) {
            reloadMedia();
        }
    }
}
