/*
 * Builds three equal-width labels in a row (minus, number, plus) and sends both buttons' clicks
 * through setNumber, which clamps, shows and reports the value. The number starts at 1 and is
 * shown before any bounds are set; changing the public bounds does not re-clamp it until the next
 * setNumber.
 */
package com.drasaza.imagegenerator.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A counter between lowerBound and upperBound with minus and plus buttons; the listener hears
 * every change.
 */
public class ElegantNumberButton extends LinearLayout implements View.OnClickListener {

    public interface OnValueChangeListener {
        void onValueChange(ElegantNumberButton view, int oldValue, int newValue);
    }

    /**
     * Inclusive bounds; if lowerBound is above upperBound, setNumber always gives lowerBound.
     */
    public int lowerBound = 0;
    public int upperBound = Integer.MAX_VALUE;
    public int number = 1;
    public OnValueChangeListener listener;
    public final TextView minusButton;
    public final TextView numberText;
    public final TextView plusButton;

    public ElegantNumberButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        minusButton = addLabel(context, "-");
        numberText = addLabel(context, String.valueOf(number));
        plusButton = addLabel(context, "+");
        minusButton.setOnClickListener(this);
        plusButton.setOnClickListener(this);
    }

    private TextView addLabel(Context context, String text) {
        TextView label = new TextView(context);
        label.setText(text);
        label.setGravity(Gravity.CENTER);
        // Zero width with weight 1 gives each of the three labels an equal share of the row.
        addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return label;
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    // Keeps the number within the bounds; the listener is told only of a real change.
    public void setNumber(int value) {
        // Example: with bounds 0 to 10, a value of 12 becomes 10 and a value of -1 becomes 0.
        int newValue = Math.max(lowerBound, Math.min(upperBound, value));
        int oldValue = number;
        number = newValue;
        numberText.setText(String.valueOf(newValue));
        // A click at a bound yields the same value, so the listener is not called.
        if (oldValue != newValue && listener != null) {
            listener.onValueChange(this, oldValue, newValue);
        }
    }

    @Override
    public void onClick(View view) {
        // If number is Integer.MAX_VALUE, number + 1 wraps to Integer.MIN_VALUE and is then
        // clamped up to lowerBound.
        setNumber(view == plusButton ? number + 1 : number - 1);
    }
}
