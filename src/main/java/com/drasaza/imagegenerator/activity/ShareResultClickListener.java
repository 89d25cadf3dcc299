/*
 * On a click, logs an IMAGE_RESULT event labelled FLAG, then passes the activity as both arguments
 * of a static call.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;

public final class ShareResultClickListener implements View.OnClickListener {

    public final ImageResultActivity activity;

    public ShareResultClickListener(ImageResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        ImageResultActivity activity = this.activity;
        activity.analytics.logEvent("IMAGE_RESULT","FLAG");
        android.support.v4.media.session.b_2.A(activity, activity);
    }
}
