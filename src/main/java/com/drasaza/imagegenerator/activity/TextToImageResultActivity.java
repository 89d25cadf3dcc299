package com.drasaza.imagegenerator.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.drasaza.imagegenerator.R;

import app.ads.Analytics;
import app.imaging.ImageHelper;
import base.BaseActivity;

/**
 * The text-to-image result: shows the generated picture (set in resultBitmap by the generator)
 * and saves it.
 */
public class TextToImageResultActivity extends BaseActivity {
    public static Bitmap resultBitmap;
    public Analytics analytics;
    public ImageView resultImage;
    public Dialog saveDialog;
    /** Set once the rewarded ad of the save dialog paid out. */
    public boolean rewardEarned;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_to_image_result);
        analytics = Analytics.getInstance(this);
        resultImage = findViewById(R.id.resultImage);
        saveDialog = new Dialog(this);
        saveDialog.setContentView(R.layout.dialog_save_result);
        saveDialog.findViewById(R.id.saveReward).setOnClickListener(new TextToImageResultSaveRewardClickListener(this));
        findViewById(R.id.resultSave).setOnClickListener(view -> saveDialog.show());
        refreshResult();
    }

    public void refreshResult() {
        resultImage.setImageBitmap(resultBitmap);
    }

    /** Saves the result to Pictures and offers it to other apps. */
    public void saveResult() {
        ImageHelper.share(this, this, resultBitmap);
    }

    /** Goes on to enhance the result. */
    public void proceed() {
        AiProcessingActivity.sharedBitmap = resultBitmap;
        Intent intent = new Intent(this, AiProcessingActivity.class);
        intent.putExtra("enhance_result", true);
        intent.putExtra("module", "ENHANCE_PHOTOS");
        startActivity(intent);
    }
}
