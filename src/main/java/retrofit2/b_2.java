/*
 * Static helpers for the notification channel with id fcm_fallback_notification_channel and for a
 * TextPaint's font variation settings; these calls need API 26 or later.
 */
package retrofit2;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.text.TextPaint;

public abstract class b_2 {

    public static NotificationChannel a(final NotificationManager mgr) {
        return mgr.getNotificationChannel("fcm_fallback_notification_channel");
    }

    public static NotificationChannel b(final String context) {
        // The argument is the channel name shown to users.
        return new NotificationChannel("fcm_fallback_notification_channel", context, 3);
    }

    public static void h(final TextPaint _p, final String fontsc) {
        _p.setFontVariationSettings(fontsc);
    }
}
