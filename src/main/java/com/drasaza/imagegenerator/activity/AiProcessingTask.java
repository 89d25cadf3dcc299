/*
 * Runs one step of the AI processing screen, picked by kind, and hands anything that touches views
 * back through runOnUiThread. execute stores the source and starts run on a new thread. Kind 0
 * passes a value made from the cropped bitmap to the settings' process call, and kind 4 loads the
 * source with Glide before installing it as the preview.
 */
package com.drasaza.imagegenerator.activity;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

/**
 * Work of the AI processing screen; kind 0 sends the cropped image, kind 4 loads the source
 * image given to execute, any other kind opens the result.
 */
public final class AiProcessingTask implements Runnable {
    public final AiProcessingActivity activity;
    public final int kind;
    public String source;

    public AiProcessingTask(AiProcessingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    // Loads source (a file path or an image URL) off the main thread.
    public void execute(String source) {
        // Stored before the thread starts, so kind 4 in run reads this value; a second execute
        // overwrites it.
        this.source = source;
        new Thread(this).start();
    }

    @Override
    public void run() {
        AiProcessingActivity activity = this.activity;
        switch (kind) {
            case 0: {
                // The request time is stamped before sending, for the minimum wait in onSuccess.
                String imageData = android.support.v4.media.session.b_2.j(activity.getCroppedBitmap());
                activity.setStartTime(System.currentTimeMillis());
                activity.runOnUiThread(() -> activity.settings.process(imageData, activity.getModuleName(),
                        android.support.v4.media.session.b_2.M, activity.getIntent().getStringExtra("image_url"), activity));
                break;
            }
            case 4: {
                Bitmap bitmap = null;
                try {
                    // get() blocks this thread until Glide finishes, so kind 4 belongs on the
                    // thread execute starts; any failure leaves bitmap null.
                    bitmap = Glide.with(activity.getApplicationContext()).asBitmap().load(source).submit().get();
                } catch (Exception e) {
                    // A source that cannot be read leaves the preview on its loading view.
                }
                Bitmap loaded = bitmap;
                activity.runOnUiThread(() -> {
                    // A failed load sets null here, and setupPreview still runs.
                    activity.setCroppedBitmap(loaded);
                    activity.setupPreview();
                });
                break;
            }
            default:
                activity.openResultScreen();
        }
    }
}
