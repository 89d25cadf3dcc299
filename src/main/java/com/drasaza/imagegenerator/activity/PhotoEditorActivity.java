/*
 * Edits the static inputBitmap through one PhotoEditorView and one PhotoEditor, which serves as
 * undo/redo store and brush controller and reports to this activity. onCreate looks up every
 * panel, wires each seek bar to a PhotoEditorSeekBarListener of its own type and each tool button
 * to a PhotoEditorTask or dialog, then loads the picture. The filter, effect and brush panels
 * share one done action that starts a task and returns to the tool bar through refreshUi. Pictures
 * handed back by the square and mosaic dialogs arrive in onBitmapReady, and back opens a
 * non-cancelable discard dialog carrying a native ad.
 */
package com.drasaza.imagegenerator.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasaza.imagegenerator.R;
import com.drasaza.imagegenerator.util.view.PhotoEditorView;

import java.util.ArrayList;

import adapters.EffectAdapter;
import adapters.MagicBrushAdapter;
import adjust.AdjustParam;
import app.ads.AdManager;
import app.deform.ui.EditorTouchListener;
import app.textstyle.TextStyleFragment;
import base.BaseActivity;
import editor.PhotoEditor;
import filters.FilterListener;
import localization.Localizer;
import mosaic.BitmapCallback;
import photoeditor.PhotoEditorListener;
import photoeditor.ViewType;

/**
 * Photo editor for a result picture (inputBitmap, set by the caller; "remove_watermark" skips the
 * watermark on save): filters and effects (PhotoEditorTask previews), the brush with its magic,
 * eraser and effect tabs, text stickers, the square background and mosaic dialogs, hold to
 * compare, undo/redo and save (PhotoEditorSaveClickListener).
 */
public class PhotoEditorActivity extends BaseActivity implements BitmapCallback, FilterListener, PhotoEditorListener {
    /**
     * Static, so the caller sets it before starting this activity; onCreate shows it and copies
     * the reference into currentBitmap.
     */
    public static Bitmap inputBitmap;
    public static Bitmap currentBitmap;
    public PhotoEditorView photoEditorView;
    /** Stickers go on the editor view itself. */
    public PhotoEditorView stickerView;
    /** Undo/redo and saving; the same editor drives the brush. */
    public PhotoEditor photoEditor;
    /**
     * refreshUi turns brush drawing off through this reference.
     */
    public PhotoEditor brushController;
    /** The open text editor, null while none is shown. */
    public TextStyleFragment textEditor;
    public Views editorBinding;
    public AdjustConfig adjustConfig = new AdjustConfig();
    public Dialog exitDialog;
    /**
     * Set when the discard dialog is shown; while it is true, onBackPressed does nothing.
     */
    public boolean isDialogShowing;
    public boolean isSaving;
    public boolean skipProcessing;
    public ArrayList<Bitmap> filterPreviews = new ArrayList<>();
    public ArrayList<Bitmap> effectPreviews = new ArrayList<>();
    public View loadingView;
    public View toolsLayout;
    public View filterLayout;
    public View filterControls;
    public RecyclerView filterList;
    public SeekBar filterSeekBar;
    public View effectLayout;
    public View effectControls;
    public RecyclerView effectList;
    public SeekBar effectSeekBar;
    public View brushLayout;
    public ImageView modeIcon;
    public TextView brushTab;
    public TextView paintTab;
    public TextView effectsTab;
    public SeekBar brushSeekBar;
    public SeekBar eraserSeekBar;
    public RecyclerView brushRecyclerView;
    public RecyclerView effectsRecyclerView;

    /** The views reached through editorBinding. */
    public static final class Views {
        public View surfaceView;
    }

    /** The adjust tool's parameters; buildConfig gives the filter rule of all of them. */
    public static final class AdjustConfig {
        /**
         * names and params are parallel arrays: index 0 is brightness in -1..1 starting at 0,
         * index 1 contrast in 0.1..3 starting at 1, index 2 saturation in 0..3 starting at 1.
         */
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
        skipProcessing = getIntent().getBooleanExtra("remove_watermark", false);
        // One view hosts both the picture and the stickers, and one PhotoEditor below is both
        // editor and brush controller, so changes through either field reach the same object.
        photoEditorView = stickerView = findViewById(R.id.photoEditorView);
        editorBinding = new Views();
        editorBinding.surfaceView = photoEditorView.getGLSurfaceView();
        photoEditor = brushController = new PhotoEditor();
        photoEditor.parentView = photoEditorView;
        photoEditor.brushDrawingView = photoEditorView.getBrushDrawingView();
        photoEditor.glSurfaceView = photoEditorView.getGLSurfaceView();
        // The activity receives the editor's callbacks, while the editor itself listens to its
        // brush drawing view.
        photoEditor.listener = this;
        photoEditor.brushDrawingView.setBrushViewChangeListener(photoEditor);
        loadingView = findViewById(R.id.pe_loading);
        toolsLayout = findViewById(R.id.pe_tools);
        filterLayout = findViewById(R.id.pe_filter_layout);
        filterControls = findViewById(R.id.pe_filter_controls);
        filterList = list(R.id.pe_filter_list);
        // The seek bars' listeners are told apart only by their type number; the sticker alpha bar
        // is wired but not kept in a field.
        filterSeekBar = seekBar(R.id.pe_filter_seekbar, 3);
        effectLayout = findViewById(R.id.pe_effect_layout);
        effectControls = findViewById(R.id.pe_effect_controls);
        effectList = list(R.id.pe_effect_list);
        effectSeekBar = seekBar(R.id.pe_effect_seekbar, 4);
        brushLayout = findViewById(R.id.pe_brush_layout);
        modeIcon = findViewById(R.id.pe_mode_icon);
        brushTab = findViewById(R.id.pe_brush_tab);
        paintTab = findViewById(R.id.pe_paint_tab);
        effectsTab = findViewById(R.id.pe_effects_tab);
        brushSeekBar = seekBar(R.id.pe_brush_seekbar, 1);
        eraserSeekBar = seekBar(R.id.pe_eraser_seekbar, 0);
        seekBar(R.id.pe_sticker_alpha, 2);
        brushRecyclerView = list(R.id.pe_brush_list);
        brushRecyclerView.setAdapter(new MagicBrushAdapter(this, photoEditorView));
        effectsRecyclerView = list(R.id.pe_effects_brush_list);
        effectsRecyclerView.setAdapter(new EffectAdapter(photoEditorView));

        findViewById(R.id.pe_back).setOnClickListener(new PhotoEditorBackClickListener(this));
        findViewById(R.id.pe_compare).setOnTouchListener(new EditorTouchListener(this, 2));
        findViewById(R.id.pe_undo).setOnClickListener(new UndoClickListener(this));
        findViewById(R.id.pe_redo).setOnClickListener(new RedoClickListener(this));
        findViewById(R.id.pe_save).setOnClickListener(new PhotoEditorSaveClickListener(this));
        brushTab.setOnClickListener(new PhotoEditorBrushClickListener(this));
        paintTab.setOnClickListener(new PhotoEditorResetTabsClickListener(this));
        effectsTab.setOnClickListener(new PhotoEditorTabClickListener(this));
        // Filter, effect, square and mosaic each start a fresh PhotoEditorTask of their own kind.
        findViewById(R.id.pe_tool_filter).setOnClickListener(v -> new PhotoEditorTask(this, 0).execute(new Void[0]));
        findViewById(R.id.pe_tool_effect).setOnClickListener(v -> new PhotoEditorTask(this, 1).execute(new Void[0]));
        findViewById(R.id.pe_tool_square).setOnClickListener(v -> new PhotoEditorTask(this, 6).execute(new Void[0]));
        findViewById(R.id.pe_tool_mosaic).setOnClickListener(v -> new PhotoEditorTask(this, 7).execute(new Void[0]));
        // The shown text editor is kept in textEditor and given a MultiCallbackAdapter of kind 7
        // as its callback.
        findViewById(R.id.pe_tool_text).setOnClickListener(v -> (textEditor = TextStyleFragment.show(this)).callback = new MultiCallbackAdapter(this, 7));
        findViewById(R.id.pe_tool_brush).setOnClickListener(v -> {
            slideDown(toolsLayout);
            slideUp(brushLayout);
            // performClick runs the brush tab's PhotoEditorBrushClickListener, so the panel always
            // opens on the brush tab.
            brushTab.performClick();
        });
        // Done keeps the filter, effect or strokes on the picture; cancel drops the filter.
        View.OnClickListener done = v -> {
            // refreshUi runs as soon as the task is started, returning to the tool bar and turning
            // the brush off in the same click.
            new PhotoEditorTask(this, 4).execute(new Void[0]);
            refreshUi();
        };
        View.OnClickListener cancel = v -> {
            photoEditorView.setFilterEffect("");
            refreshUi();
        };
        // The filter, effect and brush panels share one done action; only filter and effect have a
        // cancel.
        findViewById(R.id.pe_filter_apply).setOnClickListener(done);
        findViewById(R.id.pe_effect_apply).setOnClickListener(done);
        findViewById(R.id.pe_brush_done).setOnClickListener(done);
        findViewById(R.id.pe_filter_cancel).setOnClickListener(cancel);
        findViewById(R.id.pe_effect_cancel).setOnClickListener(cancel);

        exitDialog = new Dialog(this, R.style.FullScreenDialogStyle);
        exitDialog.requestWindowFeature(1);
        // Back and outside taps cannot close the dialog, leaving its close, discard and keep
        // buttons, each with a PhotoEditorDismissClickListener of its own kind.
        exitDialog.setCancelable(false);
        exitDialog.setContentView(R.layout.dialog_discard_changes);
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Full width, content height, pinned to the bottom of the screen.
        exitDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        exitDialog.getWindow().setGravity(Gravity.BOTTOM);
        ((TextView) exitDialog.findViewById(R.id.dialog_title)).setText(Localizer.getString("discard_changes"));
        exitDialog.findViewById(R.id.dialog_subtitle).setVisibility(View.GONE);
        TextView discard = exitDialog.findViewById(R.id.dialog_positive);
        TextView keep = exitDialog.findViewById(R.id.dialog_negative);
        discard.setText(Localizer.getString("discard_changes"));
        keep.setText(Localizer.getString("cancel"));
        exitDialog.findViewById(R.id.dialog_close).setOnClickListener(new PhotoEditorDismissClickListener(this, 0));
        discard.setOnClickListener(new PhotoEditorDismissClickListener(this, 1));
        keep.setOnClickListener(new PhotoEditorDismissClickListener(this, 2));

        // currentBitmap starts out as the very same Bitmap object as inputBitmap, not a copy.
        currentBitmap = inputBitmap;
        photoEditorView.setImageSource(inputBitmap);
    }

    /**
     * Every list in this editor scrolls horizontally.
     */
    private RecyclerView list(int id) {
        RecyclerView list = findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        return list;
    }

    /**
     * Binds a PhotoEditorSeekBarListener of the given type to the bar and returns the bar so the
     * caller can keep it.
     */
    private SeekBar seekBar(int id, int type) {
        SeekBar seekBar = findViewById(id);
        seekBar.setOnSeekBarChangeListener(new PhotoEditorSeekBarListener(this, type));
        return seekBar;
    }

    public void setLoading(boolean loading) {
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /** A new picture or a closed panel: back to the tools, the brush off. */
    public void refreshUi() {
        setLoading(false);
        brushController.setBrushDrawingMode(false);
        // Every panel is hidden and the tool bar is shown at its laid-out position, whichever
        // panel was open.
        filterLayout.setVisibility(View.GONE);
        effectLayout.setVisibility(View.GONE);
        brushLayout.setVisibility(View.GONE);
        toolsLayout.setVisibility(View.VISIBLE);
        toolsLayout.setTranslationY(0f);
    }

    /** A filter or effect picked in its list is shown on the picture. */
    @Override
    public void onFilterSelected(String filterName) {
        photoEditorView.setFilterEffect(filterName);
    }

    /** The square background or mosaic dialog hands back its picture. */
    @Override
    public void onBitmapReady(Bitmap bitmap) {
        // The returned picture replaces what the view shows; refreshUi then hides the loading view
        // and any open panel.
        photoEditorView.setImageSource(bitmap);
        refreshUi();
    }

    @Override
    public void onBackPressed() {
        // Repeated back presses while the dialog is up are ignored, so the dialog is shown and its
        // native ad loaded only once.
        if (isDialogShowing) {
            return;
        }
        isDialogShowing = true;
        exitDialog.show();
        // super.onBackPressed is never called, so back always leads to the discard dialog.
        AdManager.loadDialogNativeAd(this, (ViewGroup) exitDialog.findViewById(R.id.screens_ad_frame), exitDialog);
    }

    /**
     * These PhotoEditorListener callbacks need no response in this activity.
     */
    @Override
    public void onViewAdded(ViewType viewType, int count) {
    }

    @Override
    public void onViewRemoved(ViewType viewType, int count) {
    }

    @Override
    public void onStartViewChange() {
    }

    @Override
    public void onStopViewChange() {
    }

    @Override
    public void onDrawStart() {
    }

    @Override
    public void onDrawEnd() {
    }
}
