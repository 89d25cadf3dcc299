/*
 * A dialog fragment whose settings object gets fixed defaults in onCreate and is then changed by
 * the input watcher, check boxes, seek bars and swatch pagers, each built with this fragment and a
 * kind index. The preview is redrawn through refreshPreview and updatePreview. Apply passes the
 * same settings object to callback.applyStyle and dismisses, and every dismissal then reaches
 * callback.onStyleChanged, so an apply is followed by both calls in that order.
 */
package app.textstyle;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drasaza.imagegenerator.R;

import java.util.ArrayList;

import util.DensityUtils;

/**
 * The text style editor: the text, its colour or texture, a background with alpha and corner
 * radius, padding and size, on a live preview. Apply hands the settings to callback; closing tells
 * callback through onStyleChanged().
 */
public class TextStyleFragment extends DialogFragment {
    /**
     * The first entry is the default text colour and the second the default background colour;
     * entries are paired in order for textures, so an odd last entry would get no texture.
     */
    public static final String[] COLORS = {"#FFFFFF", "#000000", "#FF1493", "#24FFFF", "#FFD700", "#32CD32", "#FF4500", "#1E90FF"};

    /**
     * Replaced by a fresh object in onCreate, so values written into it before the fragment is
     * created are lost.
     */
    public TextStyleSettings settings;
    public TextView previewText;
    /**
     * May stay null; apply and dismiss then only close the dialog.
     */
    public StyleCallback callback;
    public ArrayList<StyleItem> colorList = new ArrayList<>();
    public ArrayList<StyleItem> shaderList = new ArrayList<>();
    public View colorIndicator;
    public View colorPanel;
    public View shaderIndicator;
    public View shaderPanel;
    public View gradientIndicator;
    public View gradientPanel;
    /**
     * Holds the text_style_background check box as it stands, whose listener has kind 0.
     */
    public CheckBox gradientCheckBox;
    public View applyButton;

    /**
     * show() commits the fragment asynchronously, so onCreate has not yet run when this returns:
     * callback can be set on the result, while settings is still null.
     */
    public static TextStyleFragment show(AppCompatActivity activity) {
        TextStyleFragment fragment = new TextStyleFragment();
        fragment.show(activity.getSupportFragmentManager(), "TextStyleFragment");
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = new TextStyleSettings();
        settings.text = "";
        settings.textSize = 30;
        settings.textColor = Color.parseColor(COLORS[0]);
        settings.textAlpha = 255;
        settings.backgroundColor = Color.parseColor(COLORS[1]);
        settings.backgroundAlpha = 255;
        for (String color : COLORS) {
            colorList.add(new StyleItem(color, null));
        }
        // Textures are two-colour gradients of neighbouring colours.
        for (int i = 0; i + 1 < COLORS.length; i += 2) {
            // With eight colours i takes 0, 2, 4 and 6, giving four 32 by 32 textures running
            // diagonally from the top-left corner: COLORS[0] to COLORS[1], COLORS[2] to COLORS[3],
            // and so on.
            Bitmap texture = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            paint.setShader(new LinearGradient(0, 0, 32, 32, Color.parseColor(COLORS[i]), Color.parseColor(COLORS[i + 1]), Shader.TileMode.CLAMP));
            new Canvas(texture).drawRect(0, 0, 32, 32, paint);
            shaderList.add(new StyleItem(null, texture));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text_style, container, false);
        previewText = view.findViewById(R.id.text_style_preview);
        // setTextSize takes scaled pixels here, so the default 30 shows as 30sp.
        previewText.setTextSize(settings.textSize);
        previewText.setTextColor(settings.textColor);
        ((EditText) view.findViewById(R.id.text_style_input)).addTextChangedListener(new StyleTextWatcher(this, 0));
        colorIndicator = view.findViewById(R.id.text_style_color_indicator);
        colorPanel = bindPager(view, R.id.text_style_color_pager, colorList, 0);
        shaderIndicator = view.findViewById(R.id.text_style_shader_indicator);
        shaderPanel = bindPager(view, R.id.text_style_shader_pager, shaderList, 1);
        gradientIndicator = view.findViewById(R.id.text_style_gradient_indicator);
        // The gradient pager reuses colorList, so it shows the same solid swatches as the colour
        // pager but with listener kind 2.
        gradientPanel = bindPager(view, R.id.text_style_gradient_pager, colorList, 2);
        gradientCheckBox = view.findViewById(R.id.text_style_background);
        gradientCheckBox.setOnCheckedChangeListener(new CheckChangeListener(this, 0));
        ((CheckBox) view.findViewById(R.id.text_style_full_width)).setOnCheckedChangeListener(new CheckChangeListener(this, 1));
        // The index in this array is the kind each listener gets: 0 background alpha, 1 size, 2
        // radius, 3 text alpha, 4 padding x, 5 padding y, so reordering the ids changes what each
        // bar edits.
        int[] seekBars = {R.id.text_style_background_alpha, R.id.text_style_size, R.id.text_style_radius,
                R.id.text_style_text_alpha, R.id.text_style_padding_x, R.id.text_style_padding_y};
        for (int i = 0; i < seekBars.length; i++) {
            ((SeekBar) view.findViewById(seekBars[i])).setOnSeekBarChangeListener(new StyleSeekBarListener(this, i));
        }
        applyButton = view.findViewById(R.id.text_style_apply);
        applyButton.setOnClickListener(v -> {
            if (callback != null) {
                callback.applyStyle(settings);
            }
            dismiss();
        });
        return view;
    }

    // A pager of swatches, one page per item; the listener kind picks what a swipe changes.
    public View bindPager(View root, int id, ArrayList<StyleItem> items, int kind) {
        ViewPager pager = root.findViewById(id);
        // Pages are plain Views built on demand: instantiateItem adds the swatch to the pager and
        // returns the view itself as the page key, which is why isViewFromObject compares by
        // identity and destroyItem removes that same view.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup parent, int position) {
                View swatch = new View(parent.getContext());
                StyleItem item = items.get(position);
                if (item.bitmap != null) {
                    swatch.setBackground(new BitmapDrawable(parent.getResources(), item.bitmap));
                } else {
                    swatch.setBackgroundColor(Color.parseColor(item.colorHex));
                }
                parent.addView(swatch);
                return swatch;
            }

            @Override
            public void destroyItem(ViewGroup parent, int position, Object object) {
                parent.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new StylePagerListener(this, kind));
        return pager;
    }

    // Shows the text and its background as the settings hold them (MultiTaskRunner kind 1).
    public void refreshPreview() {
        previewText.setText(settings.text);
        updatePreview();
    }

    // Shows the background as the settings hold it: colour with its alpha and rounded corners, or
    // none.
    public void updatePreview() {
        if (!settings.backgroundEnabled) {
            // Resource id 0 clears the background entirely.
            previewText.setBackgroundResource(0);
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        int color = settings.backgroundColor;
        // The colour's own alpha is dropped and backgroundAlpha is used instead: an opaque colour
        // with backgroundAlpha 128 keeps its red, green and blue but becomes about half
        // transparent.
        drawable.setColor(Color.argb(settings.backgroundAlpha, Color.red(color), Color.green(color), Color.blue(color)));
        // cornerRadius is in dp and is converted to pixels for this screen; requireContext throws
        // if the fragment is no longer attached.
        drawable.setCornerRadius(DensityUtils.dpToPx(requireContext(), settings.cornerRadius));
        previewText.setBackground(drawable);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (callback != null) {
            callback.onStyleChanged();
        }
    }
}
