/*
 * Returns a copy of a bitmap with the app name drawn in white at its lower right; the input bitmap
 * is left unchanged.
 */
package imaging;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.drasaza.imagegenerator.R;

/**
 * Marks a picture as made with the app: its name, bottom right.
 */
public final class ViewFinder {

    public static Bitmap process(Activity activity, Bitmap bitmap) {
        // A mutable ARGB_8888 copy is needed because a Canvas can draw only into a mutable bitmap.
        Bitmap marked = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(marked.getWidth() / 24f);
        paint.setTextAlign(Paint.Align.RIGHT);
        // Right alignment makes x the text's right edge. For example, a 1200x800 picture gets 50
        // px text ending at x 1164, with its baseline at y 776.
        new Canvas(marked).drawText(activity.getString(R.string.app_name), marked.getWidth() * 0.97f, marked.getHeight() * 0.97f, paint);
        return marked;
    }
}
