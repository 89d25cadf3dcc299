package app.ui.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.loading.LoadListener;
import app.task.LoadError;

// Mode 0: hide the animation of an AnimatedToolViewHolder once the image has loaded.
// Other modes: hide the animation of an AnimationViewHolder once the image has loaded.
public final class LoadHideBannerListener implements LoadListener {
    /**
     * 0 means the holder is an AnimatedToolViewHolder; any other value means an
     * AnimationViewHolder. A mismatch throws ClassCastException on load.
     */
    public final int type;
    public final RecyclerView.ViewHolder holder;

    public LoadHideBannerListener(RecyclerView.ViewHolder holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public final void onLoaded(Object o) {
        switch (this.type) {
            case 0:
                ((AnimatedToolViewHolder) this.holder).animationView.setVisibility(View.GONE);
                break;
            default:
                ((AnimationViewHolder) this.holder).animationView.setVisibility(View.GONE);
                break;
        }
    }

    private  void onStarted(LoadError o) {
        switch (this.type) {
        }
    }

    private void onFailed(LoadError o) {
        switch (this.type) {

        }
    }

    @Override
    public final void onLoadFailed(LoadError error) {
        // On failure the animation is left showing in every mode.
        switch (this.type) {
            case 0:
                break;
            default:
                break;
        }
    }
}
