/*
 * Adapts Glide's two RequestListener callbacks to simpler ones, so an implementer supplies only
 * onLoaded and onLoadFailed(LoadError).
 */
package app.loading;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.task.LoadError;

/**
 * A Glide request listener reduced to its result: the loaded resource or the error. Glide goes on
 * to show the resource or the error drawable itself.
 */
public interface LoadListener extends RequestListener<Object> {
    void onLoaded(Object resource);

    void onLoadFailed(LoadError error);

    @Override
    default boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
        onLoaded(resource);
        // Returning false tells Glide the event was not handled here, so it still sets the
        // resource on the target.
        return false;
    }

    @Override
    default boolean onLoadFailed(GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
        // Glide may pass a null exception, and it is wrapped in the LoadError as is.
        onLoadFailed(new LoadError(e));
        return false;
    }
}
