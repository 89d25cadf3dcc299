/*
 * Screen where the user picks a photo and a style, types or picks a prompt, and sends them as an
 * image-to-image request. onCreate builds a horizontal style list and a two-column prompt grid,
 * then starts Retrofit calls for styles and prompts whose callbacks receive this activity. A photo
 * returned by the gallery picker goes to ImageSelectionHelper with this activity as its listener.
 * The static generateImage reads selectedBitmap, the style adapter's selected item and the prompt
 * text from the activity, so all three must be set before it runs. Requests go through one Volley
 * queue held statically and shared by every instance.
 */
package com.drasaza.imagegenerator.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;
import callbacks.OnAiImageGenerateListener;
import app.ads.AdManager;
import app.ads.ApiJsonRequest;
import app.ads.SdApiErrorDismissListener;
import app.ads.MultiCallbackAdapter;
import localization.Localizer;
import loaders.ListCallback;
import api.ApiService;
import api.RetrofitHolder;
import picker.ImageSelectionHelper;
import handlers.ViewClickHandler;
import background.MultiTypeAdapter;
import app.ui.adapters.StyleAdapter;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.drasaza.imagegenerator.R;
import com.drasaza.imagegenerator.models.AIPromptModel;
import com.drasaza.imagegenerator.models.AIStyleSDModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AiImageGeneratorActivity extends BaseActivity implements OnAiImageGenerateListener, ViewClickHandler {

    public static final int defaultMode = 0;

    /**
     * Passed to the style and prompt adapters in onCreate, so the adapters hold these same list
     * objects.
     */
    public List styleList, promptList;
    public StyleAdapter styleAdapter;
    public MultiTypeAdapter promptAdapter;
    /**
     * Null until onImageSelected stores the picked photo.
     */
    public Bitmap selectedBitmap;
    public EditText promptInput;
    public NestedScrollView scrollView;
    public ApiService apiService;
    public RecyclerView styleRecycler, promptRecycler;
    /**
     * Created once from the application context, so the shared queue does not hold on to any
     * single activity instance.
     */
    private static RequestQueue requestQueue;

    /**
     * Encodes the selected bitmap, posts it with the prompt, an empty negative prompt, the
     * selected style's model id and a fixed 512 by 512 size, and shows a blocking progress dialog
     * meanwhile. The same dialog goes to both the success adapter and the error listener.
     */
    public static void generateImage(AiImageGeneratorActivity context) {
        String base64Image = android.support.v4.media.session.b_2.j(context.selectedBitmap);
        AIStyleSDModel styleSDModel = context.styleAdapter.getSelectedItem();
        // The endpoint is the base string with "image-to-image" appended.
        String url = android.support.v4.media.session.b_2.g.concat("image-to-image");
        String prompt = context.promptInput.getText().toString();
        String modelId = styleSDModel.getModel();
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(Localizer.translate("generating_image"));
        progressDialog.show();
        // Not cancelable, so the user cannot dismiss it while the request is in flight; it is
        // closed by the listeners that receive it.
        progressDialog.setCancelable(false);

        // Lazily created on the first generation and reused by every later call.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        RequestQueue queue = requestQueue;
        JSONObject jsonBody = new JSONObject();
        JSONObject headers = new JSONObject();
        // JSONObject.put only throws for a null key or a non-finite number, and neither occurs
        // here.
        try {
            jsonBody.put("prompt", prompt);
            jsonBody.put("base64image", base64Image);
            jsonBody.put("negative_prompt", "");
            jsonBody.put("model_id", modelId);
            jsonBody.put("width", 512);
            jsonBody.put("height", 512);
        } catch (JSONException e) {
        }
        String requestBody = jsonBody.toString();

        Request apiRequest = new ApiJsonRequest(url, new MultiCallbackAdapter(2, progressDialog, context), new SdApiErrorDismissListener(progressDialog, 0), requestBody, 0);

        // A 60000 ms timeout with 0 retries and a multiplier of 1, so a slow generation fails once
        // after 60 seconds instead of being sent again.
        apiRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1f));
        queue.add(apiRequest);
        // The prompt was already copied into the request body, so clearing the field does not
        // change the request.
        context.promptInput.setText("");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feature_img3img);

        // Built from the shared Retrofit instance, then used for both list fetches below.
        apiService = RetrofitHolder.getRetrofit().create(ApiService.class);

        styleList = new ArrayList();
        promptList = new ArrayList();
        styleRecycler = findViewById(R.id.recyclerViewStyles);
        promptRecycler = findViewById(R.id.recyclerViewPrompts);
        scrollView = findViewById(R.id.scrollView);

        styleAdapter = new StyleAdapter(styleList);
        // Orientation 0 is horizontal, and false keeps the normal, non-reversed item order.
        styleRecycler.setLayoutManager(new LinearLayoutManager(this, 0, false));
        styleRecycler.setAdapter(styleAdapter);

        promptAdapter = new MultiTypeAdapter(promptList, this);
        promptRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        promptRecycler.setAdapter(promptAdapter);

        // Both fetches are asynchronous; their callbacks receive this activity and a number.
        apiService.getStyles().enqueue(new com.facebook.b_2(this, 3));
        apiService.getPrompts().enqueue(new ListCallback(this, 5));

        AdManager.loadNativeAd(this, (ViewGroup) findViewById(R.id.ad_container), R.layout.layout_native_ad);

        getSharedPreferences("MyPrefs", MODE_PRIVATE);
        boolean isSubscriptionDue = false;

        findViewById(R.id.btnBack).setOnClickListener(new AiImageGeneratorBackClickListener(this));

        ImageView emptyIcon = findViewById(R.id.empty_icon);
        TextView emptyMessage = findViewById(R.id.empty_message);
        // With the flag set to false above, the else branch runs and both empty-state views start
        // hidden.
        if (isSubscriptionDue) {
            emptyIcon.setVisibility(View.VISIBLE);
            emptyMessage.setVisibility(View.VISIBLE);
        } else {
            emptyIcon.setVisibility(View.GONE);
            emptyMessage.setVisibility(View.GONE);
        }

        promptInput = findViewById(R.id.promptInput);
        RelativeLayout btnSend = findViewById(R.id.btnSend);
        btnSend.setOnClickListener(new ItemListAdapter(this));

        findViewById(R.id.btnChooseFromGallery).setOnClickListener(new OpenPhotoPickerClickListener(this));
    }

    @Override
    public final void onImageSelected(Bitmap bitmap) {
        this.selectedBitmap = bitmap;
        ImageView imageView = findViewById(R.id.imageViewSelected);
        imageView.setImageBitmap(selectedBitmap);
        imageView.setVisibility(View.VISIBLE);
        findViewById(R.id.imgUploadPrompt).setVisibility(View.GONE);
        findViewById(R.id.btnGenerate).setVisibility(View.VISIBLE);
    }

    @Override
    public final void onItemClick(View view) {
        Dialog dialog = new Dialog(this, R.style.FullScreenDialogStyle);
        int selectedPosition = promptAdapter.selectedPosition;
        AIPromptModel promotModel = (AIPromptModel) ((List) promptAdapter.data).get(selectedPosition);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        // A transparent window background lets the dialog layout supply its own backdrop.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        dialog.setContentView(R.layout.dialog_black_bg);
        ImageView imgBack = dialog.findViewById(R.id.imgBack);
        TextView tvApply = dialog.findViewById(R.id.tvApply);
        TextView tvPromptText = dialog.findViewById(R.id.tvPromptText);
        ImageView imgPreview = dialog.findViewById(R.id.imgPreview);
        com.bumptech.glide.Glide.with(this).load(promotModel.getPreviewUrl()).into(imgPreview);
        tvPromptText.setText(promotModel.getPrompt());

        imgBack.setOnClickListener(new DialogDismissClickListener(dialog, 1));
        // Apply receives the activity, the dialog and the chosen prompt model; back only dismisses
        // the dialog.
        tvApply.setOnClickListener(new PromptApplyClickListener(this, dialog, promotModel, 1));

        dialog.show();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 20 && resultCode == RESULT_OK && data != null) {
            String imagePath = data.getStringExtra("SELECTED_PHOTOS");
            File imageFile = new File(imagePath);
            if (imageFile.exists() && imageFile.length() > 0) {
                ImageSelectionHelper.handle(this, this, BitmapFactory.decodeFile(imagePath));
            }
        }
    }
}
