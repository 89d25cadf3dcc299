/*
 * The screen runs in three independent steps. onCreate fetches the style list into a two-column
 * grid, the photo picker returns a file path on request 20, and generate combines the chosen style
 * and photo into a JSON body for the image-to-image request. selectedStyle and photoPath are the
 * only shared state, and generate does nothing until both are set. All network calls go through
 * the single Volley queue made in onCreate, and the generate request's response and error
 * listeners both get the progress dialog.
 */
package com.drasaza.imagegenerator.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.media.session.b_2;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.drasaza.imagegenerator.R;
import com.drasaza.imagegenerator.features.featuresfoto.picker.PhotoPickerActivity;
import com.drasaza.imagegenerator.models.ToonifyModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.ads.ApiJsonRequest;
import app.ads.MultiCallbackAdapter;
import app.ads.ProgressErrorDismissListenerTwo;
import background.MultiTypeAdapter;
import base.BaseActivity;
import localization.Localizer;

/**
 * Cartoon styles to choose from: a picked photo (request 20) is sent with the chosen style, and the
 * answer opens the result screen.
 */
public class ToonifyActivity extends BaseActivity {
    public MultiTypeAdapter styleAdapter;
    public ToonifyModel selectedStyle;
    public String photoPath;
    public RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toonify);
        queue = Volley.newRequestQueue(this);
        // Modes without a case of their own list ToonifyModel items and send taps to onItemClick.
        styleAdapter = new MultiTypeAdapter(10);
        styleAdapter.items = new ArrayList();
        styleAdapter.data = this;
        RecyclerView styles = findViewById(R.id.toonifyStyles);
        styles.setLayoutManager(new GridLayoutManager(this, 2));
        styles.setAdapter(styleAdapter);
        // No error listener is passed, so a failed style request leaves the grid as it was.
        queue.add(new StringRequest(b_2.g.concat("toonify_styles"), response -> {
            // Gson parses the JSON array with a TypeToken so the elements come back as
            // ToonifyModel, and they are appended to whatever the grid already holds.
            List<ToonifyModel> list = new Gson().fromJson(response, new TypeToken<List<ToonifyModel>>() { }.getType());
            ((ArrayList) styleAdapter.items).addAll(list);
            styleAdapter.notifyDataSetChanged();
        }, null));
        findViewById(R.id.toonifyBack).setOnClickListener(new ToonifyBackClickListener(this));
        findViewById(R.id.toonifyPhoto).setOnClickListener(view -> {
            Intent intent = new Intent(this, PhotoPickerActivity.class);
            intent.putExtra("activity_result", true);
            startActivityForResult(intent, 20);
        });
        findViewById(R.id.toonifyGenerate).setOnClickListener(view -> generate());
    }

    public void onItemClick(View view) {
        // Reads the adapter's selectedPosition, so the adapter must update it before this runs;
        // the style is only stored here and is not sent until generate.
        selectedStyle = (ToonifyModel) ((ArrayList) styleAdapter.items).get(styleAdapter.selectedPosition);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK; the picker hands back the photo's path.
        if (requestCode == 20 && resultCode == -1 && data != null) {
            // The picked file path comes back as a string under "SELECTED_PHOTOS" and is shown in
            // the photo button itself.
            photoPath = data.getStringExtra("SELECTED_PHOTOS");
            Glide.with(this).load(photoPath).into((ImageView) findViewById(R.id.toonifyPhoto));
        }
    }

    /** Sends the photo in the chosen style; nothing happens until both are chosen. */
    public void generate() {
        if (photoPath == null || selectedStyle == null) {
            return;
        }
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(Localizer.translate("generating_image"));
        // Not cancelable, so the dialog blocks further taps for as long as it is showing.
        progressDialog.setCancelable(false);
        progressDialog.show();
        JSONObject body = new JSONObject();
        try {
            // The body carries the full-size photo decoded from the file and passed through b_2.j,
            // an empty prompt, and the style's getImage() value as model_id.
            body.put("base64image", b_2.j(BitmapFactory.decodeFile(photoPath)));
            body.put("prompt", "");
            body.put("model_id", selectedStyle.getImage());
        } catch (JSONException e) {
        }
        Request request = new ApiJsonRequest(b_2.g.concat("image-to-image"), new MultiCallbackAdapter(2, progressDialog, this),
                new ProgressErrorDismissListenerTwo(progressDialog, 0), body.toString(), 0);
        // A 60000 ms timeout with 0 retries means one attempt that gives up after 60 seconds; the
        // 1f multiplier has no effect when there are no retries.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1f));
        queue.add(request);
    }
}
