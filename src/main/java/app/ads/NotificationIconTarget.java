/*
 * Receives a loaded image, rounds its corners, puts it into both the collapsed and the expanded
 * custom notification views, and posts the notification. ImageTarget delivers the bitmap to
 * onImageLoaded. The RemoteViews and the NotificationManager come from the constructor, so the
 * views must already hold the rest of the notification's content.
 */
package app.ads;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

import images.ImageTarget;

import notifications.CustomViewStyle;
import notifications.NotificationBuilder;

public final class NotificationIconTarget extends ImageTarget {

    public final RemoteViews collapsedView;
    public final RemoteViews expandedView;
    public final Context context;
    public final NotificationManager notificationManager;

    public NotificationIconTarget(RemoteViews collapsedView, RemoteViews expandedView,
                                  Context context, NotificationManager notificationManager) {
        this.collapsedView = collapsedView;
        this.expandedView = expandedView;
        this.context = context;
        this.notificationManager = notificationManager;
    }

    @Override
    public void onImageLoaded(Object icon) {
        Bitmap original = (Bitmap) icon;
        // A new ARGB_8888 bitmap of the same size starts fully transparent, so the area outside
        // the rounded path stays see-through.
        Bitmap output = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The path lies within the bitmap's bounds, so each drawn pixel maps to the original pixel
        // at the same position, and CLAMP never comes into play.
        paint.setShader(new BitmapShader(original, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF rect = new RectF(0, 0, original.getWidth(), original.getHeight());
        // The corner radius is a fixed 64 pixels rather than a share of the size. A 128 by 128
        // icon becomes a full circle, while a 512 by 512 icon keeps mostly straight edges.
        float radius = (float) 64;
        Path rounded = new Path();
        rounded.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.drawPath(rounded, paint);
        RemoteViews collapsedView = this.collapsedView;
        collapsedView.setImageViewBitmap(2131362419, output);
        RemoteViews expandedView = this.expandedView;
        expandedView.setImageViewBitmap(2131362419, output);
        NotificationBuilder builder = new NotificationBuilder(this.context, "FT_PUSH_NOTIFICATION");
        builder.notification.icon = 2131231400;
        builder.expandedView = expandedView;
        builder.collapsedView = collapsedView;
        builder.setFlag(16, true);
        CustomViewStyle style = new CustomViewStyle();
        builder.setStyle(style);
        builder.priority = 0;
        Notification notification = builder.build();
        int flags = notification.flags;
        notification.flags = flags | 16;
        Notification notification1 = builder.build();

        // Because the id is fixed at 1001, each new notification replaces the previous one instead
        // of stacking beside it.
        this.notificationManager.notify(1001, notification1);
    }

    @Override
    public void onImageCleared(Drawable drawable) {}
}
