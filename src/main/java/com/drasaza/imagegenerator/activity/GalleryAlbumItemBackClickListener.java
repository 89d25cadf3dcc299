/*
 * Back handler for the album item screen. It records a BACK event under the GalleryAlbumItem
 * category on the screen's tracker, then runs normal back handling. Logging comes first because
 * the screen may finish during the back call.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;

public final class GalleryAlbumItemBackClickListener implements View.OnClickListener {
    public final GalleryAlbumItemActivity activity;

    public GalleryAlbumItemBackClickListener(final GalleryAlbumItemActivity a) {
        activity = a;
    }

    @Override
    public void onClick(final View view) {
        final GalleryAlbumItemActivity activity = this.activity;
        activity.tracker.logEvent("GalleryAlbumItem", "BACK");
        activity.onBackPressed();
    }
}
