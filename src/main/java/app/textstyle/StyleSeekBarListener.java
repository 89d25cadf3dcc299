/*
 * Translates seek bar moves into preview styling, with kind picking the property: 0 background
 * alpha, 1 text size, 2 corner radius, 3 text alpha, 4 horizontal padding, and any other value
 * vertical padding. Each case writes the value into fragment.settings and updates
 * fragment.previewText. The two background cases rebuild a fresh GradientDrawable from the shared
 * backgroundColor, backgroundAlpha and cornerRadius, so they stay consistent with the drawable the
 * background pager builds. The touch start and stop callbacks do nothing.
 */
package app.textstyle;

import util.DensityUtils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.SeekBar;
import android.widget.TextView;

public final class StyleSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final TextStyleFragment fragment;

    public StyleSeekBarListener(TextStyleFragment textStyleFragment, int i) {
        this.kind = i;
        this.fragment = textStyleFragment;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        int i = this.kind;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        int i = this.kind;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progresss, boolean z) {
        switch (kind) {
            case 0:
                TextStyleFragment textStyleFragment = fragment;
                // The bar is inverted, so more progress means more transparency: progress 0 gives
                // alpha 255 (opaque) and progress 55 gives 200.
                textStyleFragment.settings.backgroundAlpha = 255 - progresss;
                // When the background is off, only the alpha is stored; it is used the next time
                // the background pager builds a drawable.
                if (textStyleFragment.settings.backgroundEnabled) {
                    int red = Color.red(textStyleFragment.settings.backgroundColor);
                    int green = Color.green(textStyleFragment.settings.backgroundColor);
                    int blue = Color.blue(textStyleFragment.settings.backgroundColor);
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(Color.argb(textStyleFragment.settings.backgroundAlpha, red, green, blue));
                    Context requireContext = textStyleFragment.requireContext();
                    drawable.setCornerRadius((float) DensityUtils.dpToPx(requireContext, textStyleFragment.settings.cornerRadius));
                    textStyleFragment.previewText.setBackground(drawable);
                    return;
                }
                return;
            case 1:
                // Text size has a floor of 15: progress 8 gives 15 and progress 30 gives 30,
                // passed to setTextSize as scaled pixels.
                int s = Math.max(progresss, 15);
                TextStyleFragment textStyleFragment2 = fragment;
                TextView text = textStyleFragment2.previewText;
                text.setTextSize((float) s);
                fragment.settings.textSize = s;
                return;
            case 2:
                TextStyleFragment textStyleFragment3 = fragment;
                // The radius is stored in dp even when the background is off, so a later
                // background picks it up.
                textStyleFragment3.settings.cornerRadius = progresss;
                if (fragment.settings.backgroundEnabled) {
                    GradientDrawable drawable = new GradientDrawable();

                    Context requireContext = textStyleFragment3.requireContext();
                    drawable.setCornerRadius((float) DensityUtils.dpToPx(requireContext, progresss));
                    // The color is rebuilt with the current alpha, because a new drawable starts
                    // without the previous one's color.
                    drawable.setColor(Color.argb(
                            fragment.settings.backgroundAlpha,
                            Color.red(fragment.settings.backgroundColor),
                            Color.green(fragment.settings.backgroundColor),
                            Color.blue(fragment.settings.backgroundColor)));

                    fragment.previewText.setBackground(drawable);
                }
                return;
            case 3:
                // This is the same inversion as kind 0: progress 55 gives text alpha 200, combined
                // with the RGB of settings.textColor, so any alpha inside textColor is replaced.
                progresss = 255 - progresss;
                TextStyleFragment textStyleFragment1 = fragment;
                textStyleFragment1.settings.textAlpha = progresss;
                textStyleFragment1.previewText.setTextColor(Color.argb(progresss,
                        Color.red(fragment.settings.textColor),
                        Color.green(textStyleFragment1.settings.textColor),
                        Color.blue(fragment.settings.textColor)));
                return;
            case 4:
                TextStyleFragment textStyleFragment4 = fragment;
                TextView text2 = textStyleFragment4.previewText;
                // One dp value is applied to both left and right padding, while top and bottom are
                // kept from the view; settings keep the dp value, not pixels.
                int leftOff = DensityUtils.dpToPx(textStyleFragment4.requireContext(), progresss);
                text2.setPadding(leftOff, fragment.previewText.getPaddingTop(),
                        DensityUtils.dpToPx(textStyleFragment4.getContext(), progresss),
                        fragment.previewText.getPaddingBottom());
                fragment.settings.paddingHorizontal = progresss;
                return;
            default:
                TextStyleFragment textStyleFragment5 = fragment;
                TextView text1 = textStyleFragment5.previewText;
                // This mirrors kind 4 for top and bottom padding, with left and right read back
                // from the view.
                int topOff = DensityUtils.dpToPx(textStyleFragment5.requireContext(), progresss);
                text1.setPadding(fragment.previewText.getPaddingLeft(), topOff,
                        fragment.previewText.getPaddingRight(), DensityUtils.dpToPx(textStyleFragment5.getContext(), progresss));
                fragment.settings.paddingVertical = progresss;
                return;
        }
    }
}
