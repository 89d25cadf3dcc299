/*
 * When the animation it listens to ends, starts a new animation on the same view that returns it
 * to zero translation and full opacity over the platform's long animation time.
 */
package viewutil;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Application;
import android.view.View;

/**
 * Kind 4: once the message view has been moved off screen, slides it back in and fades it up.
 */
public final class AnimatorCallback extends AnimatorListenerAdapter {
    public final int kind;
    public final View view;
    public final Application application;

    public AnimatorCallback(int kind, View view, Application application) {
        this.kind = kind;
        this.view = view;
        this.application = application;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Clearing the listener keeps this callback off the new animation, so the end of that
        // animation does not start yet another one.
        view.animate().translationX(0f).translationY(0f).alpha(1f)
                .setDuration(application.getResources().getInteger(android.R.integer.config_longAnimTime))
                .setListener(null);
    }
}
