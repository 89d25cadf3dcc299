/*
 * Reads "module" and "image_url" from the intent and opens a "sharedPrefs" editor in onCreate,
 * then leaves all further work to TipsContinueListener, which receives this activity. firstUse
 * maps eight module names to static flags, and any other name returns false.
 */
package com.drasaza.imagegenerator.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.media.session.b_2;

import com.drasaza.imagegenerator.R;

import base.BaseActivity;

/**
 * A tool's tips, shown on its first use; Continue clears the first-use flag (the splash reads the
 * flags from "sharedPrefs") and goes on to the gallery with the same extras.
 */
public class TipsActivity extends BaseActivity {
    public String module;
    public String imageUrl;
    public SharedPreferences.Editor editor;

    // The first-use flag of the module, the one TipsContinueListener clears.
    public static boolean firstUse(String module) {
        switch (module) {
            case "FACE_SWAP": return b_2.P;
            case "AI_FILTERS": return b_2.Q;
            case "TOONIFY_PHOTOS": return b_2.R;
            case "COLORIZE_PHOTOS": return b_2.S;
            case "RESTORE_PHOTOS": return b_2.T;
            case "ENHANCE_PHOTOS": return b_2.U;
            case "REMOVE_BG": return b_2.V;
            case "REMOVE_OBJECTS": return b_2.W;
            // An unknown module, or one written in a different case such as "face_swap", falls
            // through to false because string switches compare exactly.
            default: return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips);
        module = getIntent().getStringExtra("module");
        imageUrl = getIntent().getStringExtra("image_url");
        // Mode 0 is MODE_PRIVATE; the editor is kept so changes can be committed later.
        editor = getSharedPreferences("sharedPrefs", 0).edit();
        findViewById(R.id.tips_continue).setOnClickListener(new TipsContinueListener(this));
    }
}
