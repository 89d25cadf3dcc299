/*
 * One callback object serves several screens, and kind and target together say which screen. Each
 * method casts target to the type that screen expects, so a wrong pairing of kind and target fails
 * with a ClassCastException at the cast. Data flows one way, from an ad, network or style event
 * into fields and actions of the activity found through target.
 */
package com.facebook;

/**
 * The app's shared callbacks, kept under the name R8 gave them.
 */
public final class b_2 implements retrofit2.Callback, app.ads.AdFlowListener, app.textstyle.StyleCallback, ads.AdCallback {
    /**
     * Cast on each use to the screen, or to the listener holding that screen, that goes with kind.
     */
    public final Object target;
    public final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    // Kind 3: the photo-remix screen's style list; a failed response stores a null body.
    @Override
    public void onResponse(retrofit2.Call call, retrofit2.Response response) {
        java.util.List list = (java.util.List) response.body();
        com.drasaza.imagegenerator.activity.AiImageGeneratorActivity activity =
                (com.drasaza.imagegenerator.activity.AiImageGeneratorActivity) target;
        // The activity field and the adapter hold the same list object, so a later change to one
        // shows in the other, and the notify then redraws every row.
        activity.styleList = list;
        activity.styleAdapter.items = list;
        activity.styleAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(retrofit2.Call call, Throwable t) {
    }

    @Override
    public void onFlowStart() {
    }

    // Kind 5: after the collage's save ad, the final screen replaces the collage maker.
    @Override
    public void onFlowEnd() {
        // Kind 7: after the final screen's ad, home.
        if (kind == 7) {
            com.drasaza.imagegenerator.activity.FinalActivity finalActivity =
                    ((com.drasaza.imagegenerator.activity.FinalResultClickListener) target).activity;
            // CLEAR_TOP brings an existing MainActivity forward and closes the screens above it,
            // so no new copy is stacked; finish then removes the final screen itself.
            finalActivity.startActivity(new android.content.Intent(finalActivity,
                    com.drasaza.imagegenerator.activity.MainActivity.class).addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finalActivity.finish();
            // The return keeps the collage branch below from running with a target of the wrong
            // type.
            return;
        }
        // Every kind other than 7 lands here, so target must then be a CollageMakerTask.
        com.drasaza.imagegenerator.activity.CollageMakerActivity activity =
                ((com.drasaza.imagegenerator.activity.CollageMakerTask) target).activity;
        activity.startActivity(new android.content.Intent(activity, com.drasaza.imagegenerator.activity.FinalActivity.class)
                .putExtra("path", ((com.drasaza.imagegenerator.activity.CollageMakerTask) target).savedResult));
        activity.finish();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onReady() {
    }

    // Kind 8: the AI result's exit-dialog rewarded ad paid out, so the picture is saved.
    @Override
    public void onDismiss() {
        com.drasaza.imagegenerator.activity.ImageResultActivity activity =
                ((com.drasaza.imagegenerator.activity.ResultRewardSaveListener) target).activity;
        // The flag is set before saveImage is called, so it already reads true while saveImage
        // runs.
        activity.rewardGranted = true;
        activity.saveImage();
    }

    // Kind 6: the edit screen's new text; applying adds it as a text sticker and opens the
    // stickers' panel, whose Done draws it into the picture.
    @Override
    public void applyStyle(app.textstyle.TextStyleSettings settings) {
        com.drasaza.imagegenerator.activity.EditImageActivity activity =
                (com.drasaza.imagegenerator.activity.EditImageActivity) target;
        activity.photoEditorView.addSticker(new app.sticker.TextSticker(activity, settings));
        // The sticker is on the view before the panel opens.
        activity.openPanel(activity.stickerLayout);
    }

    @Override
    public void onStyleChanged() {
    }
}
