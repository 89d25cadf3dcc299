/*
 * Renders styled text as a sticker. The constructor turns the settings into a paint, converts the
 * padding and radius to pixels, and builds a StaticLayout once. getWidth and getHeight add the
 * padding around that layout. draw paints the optional background, then the text, then an optional
 * border. Text, size, colour and padding are fixed at construction, while the background settings
 * are read again on every draw.
 */
package app.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;

import app.textstyle.TextStyleSettings;

/**
 * A text sticker laid out from the text editor's settings: text size in sp, colour with its alpha or
 * a shader, a rounded background and padding in dp.
 */
public class TextSticker extends Sticker {
    public final TextStyleSettings styleSettings;
    // The outline drawn round the text; 0 draws none.
    public int borderColor;
    public final StaticLayout layout;
    public final float paddingX;
    public final float paddingY;
    public final float cornerRadius;

    public TextSticker(Context context, TextStyleSettings styleSettings) {
        this.styleSettings = styleSettings;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(styleSettings.textSize * metrics.scaledDensity);
        int color = styleSettings.textColor;
        // Only the colour's red, green and blue are kept; textAlpha takes the place of its alpha.
        textPaint.setColor(Color.argb(styleSettings.textAlpha, Color.red(color), Color.green(color), Color.blue(color)));
        textPaint.setShader(styleSettings.shader);
        paddingX = styleSettings.paddingHorizontal * metrics.density;
        paddingY = styleSettings.paddingVertical * metrics.density;
        cornerRadius = styleSettings.cornerRadius * metrics.density;
        String text = styleSettings.text == null ? "" : styleSettings.text;
        // The width fits the widest line, rounded up and kept at least 1 so that empty text still
        // gives a valid layout.
        int width = Math.max(1, (int) Math.ceil(StaticLayout.getDesiredWidth(text, textPaint)));
        layout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, width).build();
    }

    @Override
    public int getWidth() {
        // Example: a 121-pixel layout with 8 dp padding at density 2 gives 121 + 32 = 153.
        return Math.round(layout.getWidth() + 2 * paddingX);
    }

    @Override
    public int getHeight() {
        return Math.round(layout.getHeight() + 2 * paddingY);
    }

    @Override
    public void draw(Canvas canvas) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (styleSettings.backgroundEnabled) {
            int color = styleSettings.backgroundColor;
            paint.setColor(Color.argb(styleSettings.backgroundAlpha, Color.red(color), Color.green(color), Color.blue(color)));
            canvas.drawRoundRect(0, 0, getWidth(), getHeight(), cornerRadius, cornerRadius, paint);
        }
        canvas.save();
        // Shifting by the padding puts the text inside the background rather than at its corner.
        canvas.translate(paddingX, paddingY);
        layout.draw(canvas);
        canvas.restore();
        // The border is drawn last, so it lies over the text and background; the same paint is
        // reused with its style switched to stroke.
        if (borderColor != 0) {
            paint.setColor(borderColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2);
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        }
    }
}
