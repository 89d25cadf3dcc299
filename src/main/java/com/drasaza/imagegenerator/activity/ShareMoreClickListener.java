package com.drasaza.imagegenerator.activity;

import android.view.View;

public final class ShareMoreClickListener implements View.OnClickListener {
    public final ShareActivity activity;

    public ShareMoreClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Guards against double taps starting two share flows; the activity is expected to clear
        // isSharing afterward.
        if (activity.isSharing) {
            return;
        }
        activity.isSharing = true;
        activity.shareToApp(activity.imageFile.getPath(), "more");
    }
}
