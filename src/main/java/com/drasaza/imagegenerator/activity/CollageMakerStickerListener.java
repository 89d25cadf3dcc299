/*
 * Click listener that clears the sticker being handled in the collage view, opens the text style
 * editor for the activity and sets that editor's callback to a CollageMakerCallbacks bound to the
 * same activity.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;

import app.textstyle.TextStyleFragment;

public final class CollageMakerStickerListener implements View.OnClickListener {
    public final CollageMakerActivity activity;

    public CollageMakerStickerListener(CollageMakerActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        CollageMakerActivity activity = this.activity;
        activity.puzzleView.setHandlingSticker(null);
        activity.textEditor = TextStyleFragment.show(activity);
        activity.textEditor.callback = new CollageMakerCallbacks(activity);
    }
}
