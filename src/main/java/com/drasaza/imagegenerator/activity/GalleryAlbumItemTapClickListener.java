/*
 * Click handler that passes a tap on an album item straight to the album item screen's
 * onNextClicked.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;

public final class GalleryAlbumItemTapClickListener implements View.OnClickListener {
    public final GalleryAlbumItemActivity activity;

    public GalleryAlbumItemTapClickListener(final GalleryAlbumItemActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(final View view) {
        activity.onNextClicked();
    }
}
