/*
 * Drives the live preview from three swipeable pickers, chosen by kind: 0 for text color, 1 for a
 * bitmap shader fill, and any other value for the background color. Each scroll callback with a
 * positive offset rounds pagePosition plus offset to the nearest page, applies that entry to
 * fragment.previewText and records both the value and the page index in fragment.settings. The
 * color and shader pickers are mutually exclusive: showing one's indicator and panel hides the
 * other's, and picking a color drops any shader. onPageSelected and onPageScrollStateChanged are
 * empty, so all updates come from scrolling.
 */
package app.textstyle;

import util.DensityUtils;

import android.content.Context;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class StylePagerListener implements ViewPager.OnPageChangeListener {
    public final int kind;
    public final TextStyleFragment fragment;

    public StylePagerListener(TextStyleFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    /**
     * A callback with offset 0 changes nothing, so the applied entry is the one nearest the last
     * nonzero scroll position.
     */
    @Override
    public final void onPageScrolled(int pagePosition, float positionOffset, int positionOffsetPixels) {
        switch (kind) {
            case 0:
                // Rounding example: pagePosition 2 with offset 0.6 selects page 3, while offset
                // 0.4 stays on page 2.
                if (positionOffset > 0) {
                    // The panels are swapped only when the color indicator is still invisible, so
                    // repeated scroll events do not redo the visibility changes.
                    if (fragment.colorIndicator.getVisibility() == View.INVISIBLE) {
                        fragment.colorIndicator.setVisibility(View.VISIBLE);
                        fragment.colorPanel.setVisibility(View.VISIBLE);
                        fragment.shaderIndicator.setVisibility(View.INVISIBLE);
                        fragment.shaderPanel.setVisibility(View.GONE);
                    }
                    // The shader is cleared because a paint shader takes precedence over the plain
                    // text color, and settings.shader is cleared to match.
                    fragment.previewText.getPaint().setShader(null);
                    int color = Color.parseColor(fragment.colorList.get(Math.round(pagePosition + positionOffset)).getColorHex());
                    fragment.previewText.setTextColor(color);
                    fragment.settings.textPosition = Math.round(pagePosition + positionOffset);
                    fragment.settings.textColor = color;
                    fragment.settings.shader = null;
                }
                return;
            case 1:
                if (positionOffset > 0) {
                    if (fragment.shaderIndicator.getVisibility() == View.INVISIBLE) {
                        fragment.shaderIndicator.setVisibility(View.VISIBLE);
                        fragment.shaderPanel.setVisibility(View.VISIBLE);
                        fragment.colorIndicator.setVisibility(View.INVISIBLE);
                        fragment.colorPanel.setVisibility(View.GONE);
                    }
                    // MIRROR tiling repeats the bitmap with alternating reflections in both
                    // directions, so text larger than the bitmap is still filled.
                    BitmapShader shader = new BitmapShader(
                            fragment.shaderList.get(Math.round(pagePosition + positionOffset)).getBitmap(),
                            Shader.TileMode.MIRROR, Shader.TileMode.MIRROR
                    );
                    fragment.previewText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    fragment.previewText.getPaint().setShader(shader);

                    fragment.settings.shader = shader;
                    fragment.settings.shaderPosition = Math.round(pagePosition + positionOffset);
                }
                return;
            default:
                if (positionOffset > 0) {
                    if (fragment.gradientIndicator.getVisibility() == View.INVISIBLE) {
                        fragment.gradientIndicator.setVisibility(View.VISIBLE);
                        fragment.gradientPanel.setVisibility(View.VISIBLE);
                    }
                    // Scrolling the background picker implies the background is on, so the flag is
                    // set and the gradient box is ticked to match.
                    fragment.settings.backgroundEnabled = true;
                    if (!fragment.gradientCheckBox.isChecked()) {
                        fragment.gradientCheckBox.setChecked(true);
                    }

                    int position = Math.round(pagePosition + positionOffset);

                    // Asegurar que la posición esté dentro del rango válido
                    if (position >= fragment.colorList.size()) {
                        position = fragment.colorList.size() - 1;
                    } else if (position < 0) {
                        position = 0;
                    }

                    int color = Color.parseColor(fragment.colorList.get(position).getColorHex());
                    int red = Color.red(color);
                    int green = Color.green(color);
                    int blue = Color.blue(color);
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    // Alpha comes from settings.backgroundAlpha rather than from the hex color, so
                    // the transparency chosen on the seek bar survives a color change.
                    gradientDrawable.setColor(Color.argb(fragment.settings.backgroundAlpha, red, green, blue));

                    Context requireContext = fragment.requireContext();
                    // The stored corner radius is in dp and is converted to pixels for the
                    // drawable.
                    gradientDrawable.setCornerRadius((float) DensityUtils.dpToPx(requireContext, fragment.settings.cornerRadius));

                    fragment.previewText.setBackground(gradientDrawable);

                    fragment.settings.backgroundColor = color;
                    fragment.settings.backgroundPosition = Math.round(pagePosition + positionOffset);
                    fragment.applyButton.setEnabled(true);
                }
        }
    }

    @Override
    public final void onPageSelected(int position) {
    }
}
