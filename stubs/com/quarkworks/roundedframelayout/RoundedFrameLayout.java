// Stand-in for the RoundedFrameLayout library (com.quarkworks:android-rounded-frame-layout), not served.
package com.quarkworks.roundedframelayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RoundedFrameLayout extends FrameLayout {
    public RoundedFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private final Paint borderPaint = new Paint();
    private int borderWidth;

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setBorderWidth(int width) {
        borderWidth = width;
        invalidate();
    }

    // The border is drawn over the children, inside the bounds.
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (borderWidth > 0) {
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            // The border is drawn square, and the children are not clipped, unlike the library,
            // which rounds both to its corner radius.
            canvas.drawRect(borderWidth / 2f, borderWidth / 2f, getWidth() - borderWidth / 2f, getHeight() - borderWidth / 2f, borderPaint);
        }
    }
}
