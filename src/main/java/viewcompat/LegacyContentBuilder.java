/*
 * A builder whose build returns the builder itself, so setter calls made after build still change
 * the built object.
 */
package viewcompat;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

/**
 * Content below API 31; the builder itself is the built content.
 */
public final class LegacyContentBuilder implements ContentBuilder {
    /**
     * The interface has no setters for clip and source; only these public fields expose them.
     */
    public ClipData clip;
    public int source;
    public Uri linkUri;
    public Bundle extras;

    @Override
    public void setLinkUri(Uri linkUri) {
        this.linkUri = linkUri;
    }

    @Override
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public Object build() {
        return this;
    }
}
