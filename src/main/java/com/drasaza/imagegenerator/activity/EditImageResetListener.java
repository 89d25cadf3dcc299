/*
 * Opens the text style editor on the edit screen with no sticker selected, keeps the returned
 * editor in the activity's textEditor field and gives it a callback built from the activity.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;

import app.textstyle.TextStyleFragment;

public final class EditImageResetListener implements View.OnClickListener {
    public final EditImageActivity activity;

    public EditImageResetListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EditImageActivity activity = this.activity;

        activity.stickerView.setHandlingSticker(null);
        activity.textEditor = TextStyleFragment.show(activity);
        activity.textEditor.callback = new com.facebook.b_2(activity,6);

    }
}
