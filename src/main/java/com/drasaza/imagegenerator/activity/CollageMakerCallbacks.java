/*
 * Connects text-style events to the collage screen. Applying a style adds a new text sticker built
 * from it to the puzzle view, and a style change made while the view has no stickers backs out
 * through onBackPressed.
 */
package com.drasaza.imagegenerator.activity;

import editor.EditorCallback;
import app.sticker.TextSticker;
import app.textstyle.StyleCallback;
import app.textstyle.TextStyleSettings;

public final class CollageMakerCallbacks implements StyleCallback, EditorCallback {

    public final CollageMakerActivity activity;

    public CollageMakerCallbacks(CollageMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStyleChanged() {
        CollageMakerActivity activity = this.activity;
        // With at least one sticker present, the change is ignored.
        if (activity.puzzleView.getStickers().isEmpty())
        {
            activity.onBackPressed();
        }
    }

    @Override
    public final void applyStyle(TextStyleSettings style) {
        CollageMakerActivity activity = this.activity;
        activity.puzzleView.addSticker(new TextSticker(activity.getApplicationContext(), style));
    }
}
