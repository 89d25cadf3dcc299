/*
 * Reads the saved picture's location from the "path" extra once in onCreate, keeping a File and,
 * for strings starting with "content:", a parsed Uri that every later step prefers. The preview
 * and each share button use that stored location. shareToApp builds one ACTION_SEND intent that is
 * either pinned to a single app's package or wrapped in a chooser. isSharing is cleared on return
 * to the screen and when the target app cannot be started.
 */
package com.drasaza.imagegenerator.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.drasaza.imagegenerator.R;

import java.io.File;

import base.BaseActivity;
import localization.Localizer;

/**
 * Shows the saved image whose path (or MediaStore content Uri) comes in the "path" extra, and
 * shares it to Instagram, Facebook, Twitter, WhatsApp or through the system share sheet.
 */
public class ShareActivity extends BaseActivity {
    public File imageFile;
    // A MediaStore save comes as a content Uri string in "path" (null for a file path).
    public Uri contentUri;
    // Set by a share button until the screen shows again, so one tap starts one share.
    public boolean isSharing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        String path = getIntent().getStringExtra("path");
        if (path != null) {
            imageFile = new File(path);
            // Only strings starting with "content:" become a Uri; a plain file path leaves
            // contentUri null, so the File is used instead.
            contentUri = path.startsWith("content:") ? Uri.parse(path) : null;
        }
        // Glide gets the Uri when there is one, else the File; with no "path" extra both are null.
        Glide.with(this).load(contentUri != null ? contentUri : imageFile).into((ImageView) findViewById(R.id.shareImage));
        findViewById(R.id.shareBack).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.shareInstagram).setOnClickListener(new InstagramShareListener(this));
        findViewById(R.id.shareFacebook).setOnClickListener(new ShareFacebookClickListener(this));
        findViewById(R.id.shareTwitter).setOnClickListener(new TwitterShareListener(this));
        findViewById(R.id.shareWhatsApp).setOnClickListener(new WhatsAppShareListener(this));
        findViewById(R.id.shareMore).setOnClickListener(new ShareMoreClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        isSharing = false;
    }

    /** Sends the picture at path (or contentUri) to the named app; "more" lets the user pick the app. */
    public void shareToApp(String path, String app) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // The path argument matters only when contentUri is null; for a MediaStore save the stored
        // Uri is streamed instead.
        intent.putExtra(Intent.EXTRA_STREAM, contentUri != null ? contentUri : Uri.fromFile(new File(path)));
        switch (app) {
            case "instagram":
                intent.setPackage("com.instagram.android");
                break;
            case "facebook":
                intent.setPackage("com.facebook.katana");
                break;
            case "twitter":
                intent.setPackage("com.twitter.android");
                break;
            case "whatsapp":
                intent.setPackage("com.whatsapp");
                break;
            // Any app name other than the four cases, such as "more", wraps the intent in the
            // system chooser titled with the translated "share" text.
            default:
                intent = Intent.createChooser(intent, Localizer.translate("share"));
        }
        try {
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            // The app is not installed.
            isSharing = false;
            // isSharing is cleared above because no other screen opened, so onResume will not run
            // to clear it.
            android.widget.Toast.makeText(this, Localizer.translate("app_not_installed"), android.widget.Toast.LENGTH_SHORT).show();
        }
    }
}
