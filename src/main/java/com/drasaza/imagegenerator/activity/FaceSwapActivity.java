/*
 * Collects two pictures for a face swap and posts them to the "face-swap" endpoint. The face grid
 * is filled by a "faces" request on the activity's Volley queue. Tapping a face, or picking a
 * photo with request 21, sets sourceImage; picking with request 22 sets targetImage. Each choice
 * is previewed in its own view. startFaceSwap builds a JSON body from both values and shows a
 * progress dialog that cannot be cancelled. The dialog goes to both request listeners, and
 * MultiCallbackAdapter kind 3 takes the answer.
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
import com.drasaza.imagegenerator.models.AIFaceModel;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.ads.ApiJsonRequest;
import app.ads.MultiCallbackAdapter;
import app.ads.ProgressErrorDismissListener;
import background.MultiTypeAdapter;
import base.BaseActivity;
import localization.Localizer;

/**
 * Face swap: the face to swap in (a listed face or a picked photo, request 21) and the photo it
 * goes into (request 22); the swap starts once both are chosen and its result opens the result
 * screen.
 */
public class FaceSwapActivity extends BaseActivity {
    public MultiTypeAdapter faceAdapter;
    /** The face to swap in (a face's image URL or a photo's path) and the photo's path. */
    public String sourceImage;
    public String targetImage;
    /**
     * This one queue carries both the faces list load and the swap request.
     */
    public RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_swap);
        queue = Volley.newRequestQueue(this);
        // Mode 2 lists the AIFaceModel items of data and sends taps to onItemClick.
        faceAdapter = new MultiTypeAdapter(2);
        // In this mode data holds the face list, and items holds the activity that receives taps.
        faceAdapter.data = new ArrayList<AIFaceModel>();
        faceAdapter.items = this;
        RecyclerView faces = findViewById(R.id.faceList);
        faces.setLayoutManager(new GridLayoutManager(this, 3));
        faces.setAdapter(faceAdapter);
        queue.add(new StringRequest(b_2.g.concat("faces"), response -> {
            ((List) faceAdapter.data).addAll(new Gson().fromJson(response, new AIFaceModelListType().getType()));
            faceAdapter.notifyDataSetChanged();
        }, null));
        findViewById(R.id.faceSwapBack).setOnClickListener(new FaceSwapBackClickListener(this));
        findViewById(R.id.faceSwapSource).setOnClickListener(new FaceSwapPickSourceClickListener(this));
        findViewById(R.id.faceSwapTarget).setOnClickListener(new FaceSwapPickTargetClickListener(this));
        findViewById(R.id.faceSwapStart).setOnClickListener(new ValidateFaceSwapClickListener(this));
    }

    public void onItemClick(View view) {
        // A tapped face replaces any photo picked earlier as the source; startFaceSwap tells a URL
        // from a path by its "http" prefix.
        sourceImage = ((AIFaceModel) ((List) faceAdapter.data).get(faceAdapter.selectedPosition)).getImageUrl();
        Glide.with(this).load(sourceImage).into((ImageView) findViewById(R.id.faceSwapSource));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK; the picker hands back the photo's path.
        if (resultCode != -1 || data == null) {
            return;
        }
        String path = data.getStringExtra("SELECTED_PHOTOS");
        // Request 21 fills the source and 22 the target; the preview view is picked by the same
        // test below.
        if (requestCode == 21) {
            sourceImage = path;
        } else if (requestCode == 22) {
            targetImage = path;
        }
        Glide.with(this).load(path).into((ImageView) findViewById(requestCode == 21 ? R.id.faceSwapSource : R.id.faceSwapTarget));
    }

    /** Sends both pictures (a face URL as it is, a photo as base64); the answer names the result. */
    public void startFaceSwap() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(Localizer.translate("generating_image"));
        progressDialog.setCancelable(false);
        progressDialog.show();
        JSONObject body = new JSONObject();
        try {
            // A URL source is sent as the string itself. A local path is decoded to a Bitmap and
            // converted by b_2.j. The target is always decoded from a file.
            body.put("source_image", sourceImage.startsWith("http") ? sourceImage : b_2.j(BitmapFactory.decodeFile(sourceImage)));
            body.put("target_image", b_2.j(BitmapFactory.decodeFile(targetImage)));
        } catch (JSONException e) {
        }
        // Both listeners get the progress dialog; nothing else in this class closes it.
        Request request = new ApiJsonRequest(b_2.g.concat("face-swap"), new MultiCallbackAdapter(3, progressDialog, this),
                new ProgressErrorDismissListener(progressDialog, 0), body.toString(), 0);
        // Sets a 60 s timeout, 0 retries and a backoff multiplier of 1, so a slow swap is never
        // sent a second time.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1f));
        queue.add(request);
    }
}
