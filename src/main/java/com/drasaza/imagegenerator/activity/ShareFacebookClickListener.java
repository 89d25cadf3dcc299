package com.drasaza.imagegenerator.activity;

import android.view.View;

/**
 * Share button handler for Facebook; the activity's isSharing flag makes it fire at most once.
 */
public final class ShareFacebookClickListener implements View.OnClickListener {
    public final ShareActivity activity;

    public ShareFacebookClickListener(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ShareActivity shareActivity = this.activity;
        // Set before sharing so a rapid second tap cannot start a duplicate share.
        if (shareActivity.isSharing) {
            return;
        }
        shareActivity.isSharing = true;
        shareActivity.shareToApp(shareActivity.imageFile.getPath(), "facebook");
    }
}
