/*
 * Load callback that hides a row's Lottie animation once its image has loaded. Every type hides it
 * on success. A failed load returns without change, so the animation keeps showing.
 */
package app.ui.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.loading.LoadListener;
import app.task.LoadError;

public final class LoadHideListener implements LoadListener {
    public final int type;
    public final AnimatedItemViewHolder holder;

    public LoadHideListener(AnimatedItemViewHolder animatedItemViewHolder, int type) {
        this.type = type;
        this.holder = animatedItemViewHolder;
    }

    private  void onStarted(LoadError o) {
        switch (type) {
        }
    }

    private void onFailed(LoadError o) {
        switch (type) {

        }
    }

    @Override
    public final void onLoaded(Object o) {
        switch (this.type) {
            case 0:
                // Type 0 needs the loaded object to be a Drawable, since this cast throws
                // otherwise.
                Drawable drawable = (Drawable) o;
                this.holder.animationView.setVisibility(View.GONE);
                return;
            default:
                this.holder.animationView.setVisibility(View.GONE);
                return;
        }
    }

    @Override
    public final void onLoadFailed(LoadError loadError) {
        // Both branches return at once, so a failed load hides nothing.
        switch (this.type) {
            case 0:
                return;
            default:
                return;
        }
    }
}
