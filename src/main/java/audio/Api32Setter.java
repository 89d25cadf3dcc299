/*
 * setSpatializationBehavior exists only from API 32, so callers must check the SDK level before
 * calling apply.
 */
package audio;

import android.media.AudioAttributes;

public final class Api32Setter {
    public static void apply(AudioAttributes.Builder builder, int spatializationBehavior) {
        builder.setSpatializationBehavior(spatializationBehavior);
    }
}
