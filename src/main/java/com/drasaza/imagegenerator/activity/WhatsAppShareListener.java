/*
 * Share button handler that passes the activity's image file path to shareToApp with the whatsapp
 * target.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;

public final class WhatsAppShareListener implements View.OnClickListener {
    public final ShareActivity activity;

    public WhatsAppShareListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ShareActivity activity = this.activity;
        // isSharing is raised before sharing starts, so further taps are ignored while it stays
        // true.
        if (activity.isSharing) {
            return;
        }
        activity.isSharing = true;
        ShareActivity activity2 = this.activity;
        activity2.shareToApp(activity2.imageFile.getPath(), "whatsapp");
    }
}
