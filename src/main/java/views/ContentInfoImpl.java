/*
 * Gives received content as the platform ContentInfo plus its clip, source and flags.
 */
package views;

import android.content.ClipData;
import android.view.ContentInfo;

// Content received by a view, read through the platform ContentInfo.
public interface ContentInfoImpl {
    ContentInfo getWrapped();

    ClipData getClip();

    int getSource();

    int getFlags();
}
