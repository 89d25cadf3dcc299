/*
 * setAllowedCapturePolicy exists only from API 29, so callers must check the SDK level first.
 */
package audio;

import android.media.AudioAttributes;

public final class Api29Setter {
    public static void apply(AudioAttributes.Builder builder, int capturePolicy) {
        builder.setAllowedCapturePolicy(capturePolicy);
    }
}
