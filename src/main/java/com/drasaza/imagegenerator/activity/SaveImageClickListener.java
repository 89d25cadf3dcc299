/*
 * Starts a new background image task for the edit activity on every click. An AsyncTask can run
 * only once, so each tap needs a fresh instance.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;

import app.photopicker.BackgroundImageTask;

public final class SaveImageClickListener implements View.OnClickListener {
    public final EditImageActivity activity;

    public SaveImageClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new BackgroundImageTask(activity).execute(new Void[0]);
    }
}
