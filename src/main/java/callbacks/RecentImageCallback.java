/*
 * The first time the ad flow ends, finds the activity from target by kind and opens ShareActivity
 * with payload as the path. Later ends return early because done is then set. Passing done as true
 * at construction means this callback never opens the screen.
 */
package callbacks;

import android.app.Activity;
import android.content.Intent;

import com.drasaza.imagegenerator.activity.SaveImageTask;
import com.drasaza.imagegenerator.activity.ShareActivity;

import app.ads.AdFlowListener;
import app.imagesave.ImageSaveTask;

/**
 * Continues after the ad that follows a saved picture; kind 25: the text-to-image result's save
 * (target its ImageSaveTask, payload the saved path) goes on to the share screen; kind 22 does
 * the same for the AI result's save (target its SaveImageTask).
 */
public final class RecentImageCallback implements AdFlowListener {
    public final Object target;
    public final Object payload;
    public final int kind;
    // Set once the flow has ended, so the next screen opens once.
    public boolean done;

    public RecentImageCallback(Object target, boolean done, Object payload, int kind) {
        this.target = target;
        this.done = done;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void onFlowStart() {
    }

    @Override
    public void onFlowEnd() {
        // Keeps a second onFlowEnd from opening the share screen twice.
        if (done) {
            return;
        }
        done = true;
        // Kind 22 reads SaveImageTask.activity. Every other kind casts target to ImageSaveTask and
        // its owner to Activity, so kind 25 needs an ImageSaveTask.
        Activity activity = kind == 22 ? ((SaveImageTask) target).activity : (Activity) ((ImageSaveTask) target).owner;
        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra("path", (String) payload);
        activity.startActivity(intent);
        // Platform animations slide the new screen in from the left and the old one out to the
        // right.
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
