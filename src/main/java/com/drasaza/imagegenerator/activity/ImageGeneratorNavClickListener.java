package com.drasaza.imagegenerator.activity;

import android.content.Context;
import android.view.View;

import android.support.v4.media.session.b_2;

/**
 * Click handler that opens the screen whose Intent b_2.m builds from the image generator activity.
 */
public final class ImageGeneratorNavClickListener implements View.OnClickListener {

    // This field stores a reference to the ImageGeneratorActivity instance. It's marked as 'final' because its value won't be changed after it's initialized.
    public final ImageGeneratorActivity imageGeneratorActivity;

    // The constructor. It receives an ImageGeneratorActivity and stores it in the imageGeneratorActivity field.
    public ImageGeneratorNavClickListener(ImageGeneratorActivity imageGeneratorActivity) {
        this.imageGeneratorActivity = imageGeneratorActivity;
    }

    // This method is called when a view with this listener is clicked.
    @Override
    public void onClick(View view) {
        // Starts a new activity using an Intent that is returned from b_2.m.
        imageGeneratorActivity.startActivity(b_2.m(imageGeneratorActivity));
    }
}
