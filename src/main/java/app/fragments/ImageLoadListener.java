/*
 * Image-load callback for an OnBoardingLegacyPage. On success it shows the page's contentView and
 * hides its loadingView. A failed load does nothing, so the loading view stays on screen. The
 * loaded resource is cast to Drawable, so any other type throws ClassCastException.
 */
package app.fragments;

import app.loading.LoadListener;
import app.task.LoadError;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class ImageLoadListener implements LoadListener
{
    @Override
    public final void onLoaded(Object resource)
    {
        // Both branches do the same work, so kind has no effect on the result.
        switch (kind) {
            case 0: {
                Drawable drawable = (Drawable) resource;

                visitor.contentView.setVisibility(View.VISIBLE);
                visitor.loadingView.setVisibility(View.GONE);
                break;
            }

            default: {
                Drawable drawable = (Drawable) resource;

                visitor.contentView.setVisibility(View.VISIBLE);
                visitor.loadingView.setVisibility(View.GONE);
                break;
            }
        }
    }

    @Override
    public final void onLoadFailed(LoadError error)
    {
    }

    private void onLoadStarted(LoadError loadError)
    {
    }

    private void onLoadFinished(LoadError loadError)
    {
    }

    public final OnBoardingLegacyPage visitor;
    public final int kind;
    public ImageLoadListener(OnBoardingLegacyPage onBoardingLegacyPage, int i)
    {
        this.kind = i;
        visitor = onBoardingLegacyPage;
    }
}
