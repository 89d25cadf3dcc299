package com.drasaza.imagegenerator.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.drasaza.imagegenerator.R;
import com.drasaza.imagegenerator.util.view.PhotoEditorView;

import adjust.AdjustParam;
import app.textstyle.TextStyleFragment;
import base.BaseActivity;

/**
 * Photo editor for a result picture (inputBitmap, set by the caller): stickers, text and the
 * adjust tool, which renders on the surface view.
 */
public class PhotoEditorActivity extends BaseActivity {
    public static Bitmap inputBitmap;
    public PhotoEditorView photoEditorView;
    /** Stickers go on the editor view itself. */
    public PhotoEditorView stickerView;
    /** The open text editor, null while none is shown. */
    public TextStyleFragment textEditor;
    public Views editorBinding;
    public AdjustConfig adjustConfig = new AdjustConfig();

    /** The views reached through editorBinding. */
    public static final class Views {
        public View surfaceView;
    }

    /** The adjust tool's parameters; buildConfig gives the filter rule of all of them. */
    public static final class AdjustConfig {
        public final String[] names = {"brightness", "contrast", "saturation"};
        public final AdjustParam[] params = {param(-1f, 1f, 0f), param(0.1f, 3f, 1f), param(0f, 3f, 1f)};
        public int selectedIndex;

        private static AdjustParam param(float min, float max, float value) {
            AdjustParam param = new AdjustParam();
            param.minValue = min;
            param.maxValue = max;
            param.currentValue = value;
            return param;
        }

        public String buildConfig() {
            StringBuilder config = new StringBuilder();
            for (int i = 0; i < params.length; i++) {
                config.append("@adjust ").append(names[i]).append(' ').append(params[i].currentValue).append(' ');
            }
            return config.toString().trim();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_editor);
        photoEditorView = stickerView = findViewById(R.id.photoEditorView);
        editorBinding = new Views();
        editorBinding.surfaceView = findViewById(R.id.surfaceView);
        photoEditorView.setImageSource(inputBitmap);
    }
}
