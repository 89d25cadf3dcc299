/*
 * Closes the tips screen. It writes false under a preference key picked by the activity's module
 * and sets that module's static flag to false, then opens GalleryActivity with the module and
 * image URL and finishes.
 */
package com.drasaza.imagegenerator.activity;

import android.content.Intent;
import android.view.View;

public final class TipsContinueListener implements View.OnClickListener {

    public final TipsActivity activity;

    public TipsContinueListener(TipsActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TipsActivity activity = this.activity;

        String key;
        // A switch on a String calls hashCode, so a null module throws NullPointerException; any
        // unlisted module writes the editor key and sets no static flag.
        switch (activity.module) {
            case "FACE_SWAP":
                android.support.v4.media.session.b_2.P = false;
                key = "faceswap_first";
                break;
            case "AI_FILTERS":
                android.support.v4.media.session.b_2.Q = false;
                key = "ai_filters_first";
                break;
            case "TOONIFY_PHOTOS":
                android.support.v4.media.session.b_2.R = false;
                key = "toonify_first";
                break;
            case "COLORIZE_PHOTOS":
                android.support.v4.media.session.b_2.S = false;
                key = "colorize_first";
                break;
            case "RESTORE_PHOTOS":
                android.support.v4.media.session.b_2.T = false;
                key = "restore_first";
                break;
            case "ENHANCE_PHOTOS":
                android.support.v4.media.session.b_2.U = false;
                key = "enhance_first";
                break;
            case "REMOVE_BG":
                android.support.v4.media.session.b_2.V = false;
                key = "remove_bg_first";
                break;
            case "REMOVE_OBJECTS":
                android.support.v4.media.session.b_2.W = false;
                key = "remove_objects_first";
                break;
            default:
                key = "editor";
                break;
        }
        // The preference is written before the next screen is started.
        activity.editor.putBoolean(key, false).commit();
        Intent i = new Intent(activity, GalleryActivity.class);
        // The module and image URL are forwarded from the activity's fields under the same extra
        // names.
        i.putExtra("module", activity.module);
        i.putExtra("image_url", activity.imageUrl);
        activity.startActivity(i);
        // Finishing removes the tips screen from the back stack, so Back from the gallery does not
        // return here.
        activity.finish();
    }
}
