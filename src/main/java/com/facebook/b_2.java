package com.facebook;

/**
 * The app's shared callbacks, kept under the name R8 gave them.
 */
public final class b_2 implements retrofit2.Callback, app.ads.AdFlowListener {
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
        com.drasaza.imagegenerator.activity.CollageMakerActivity activity =
                ((com.drasaza.imagegenerator.activity.CollageMakerTask) target).activity;
        activity.startActivity(new android.content.Intent(activity,
                com.drasaza.imagegenerator.activity.FinalActivity.class));
        activity.finish();
    }
}
