/*
 * Wires a photo editor around one PhotoEditorView. onCreate binds the views, points several field
 * names at the same views, builds a PhotoEditor on the view's brush layer and GL surface, hooks
 * every tool button, then loads the picture through ImageLoadTask. ImageLoadTask kinds carry the
 * heavy work: 0 and 1 the filter and effect previews, 2 a file path, 3 a URL, 5 committing
 * stickers or strokes, and 6 and 7 the Square and Mosaic buttons. Dialogs and tasks return
 * pictures through onBitmapReady, which installs the bitmap and calls onImageChanged.
 */
package com.drasaza.imagegenerator.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drasaza.imagegenerator.R;
import com.drasaza.imagegenerator.features.featuresfoto.sticker.adapter.RecyclerTabLayout;
import com.drasaza.imagegenerator.util.view.PhotoEditorView;

import java.util.ArrayList;

import adapters.MagicBrushAdapter;
import app.deform.ui.DeformEditorFragment;
import app.deform.ui.EditorTouchListener;
import app.host.HostActivity;
import app.popup.ResizePopup;
import app.sticker.BitmapSticker;
import app.textstyle.TextStyleFragment;
import editor.GridItemListener;
import editor.PhotoEditor;
import filters.BitmapFilters;
import filters.FilterController;
import filters.ImageSourceFactory;
import models.Item;
import mosaic.BitmapCallback;
import org.wysaid.nativePort.CGENativeLibrary;
import splash.SplashDialogFragment;
import ui.crop.CropDialogFragment;
import ui.crop.CropResultListener;

/**
 * Photo editor for the picture in the "SELECTED_PHOTOS" extra (or the "image_url" extra): filters
 * and effects, text and stickers, the square background, mosaic, splash and blur shapes, crop, the
 * magic brush and body reshape; save goes on to the final screen. ImageLoadTask does the loading
 * and rendering.
 */
public class EditImageActivity extends HostActivity implements Item, BitmapCallback, filters.FilterListener,
        GridItemListener, CropResultListener {
    public PhotoEditorView photoEditorView;
    /** Stickers go on the editor view itself. */
    public PhotoEditorView stickerView;
    // The selected sticker's opacity, and the open text editor (TaggedCallbackHolder's sticker
    // events).
    public android.widget.SeekBar opacitySeekBar;
    public app.textstyle.TextEditorDialogFragment textEditorDialog;
    public PhotoEditor photoEditor;
    /** The brush layer's controller: the photoEditor. */
    public PhotoEditor brushController;
    public FilterController filterController;
    /** The text editor opened last. */
    public TextStyleFragment textEditor;
    public ConstraintLayout rootLayout;
    public View editorContainer;
    public View loadingView;
    /** The tool bar, also called bottomBar and bottomPanel. */
    public View toolsLayout;
    public View bottomBar;
    public View bottomPanel;
    /** The open tool's panel; closing hides it. */
    public View activePanel;
    /** The filter and effect panels' wrapper and its close/apply header. */
    public View toolPanel;
    public View headerBar;
    public View filterLayout;
    public RecyclerView filterRecyclerView;
    public View filterIntensityLayout;
    public SeekBar filterIntensitySeekBar;
    public View effectLayout;
    public RecyclerView effectRecyclerView;
    public View effectIntensityLayout;
    public SeekBar effectIntensitySeekBar;
    public View stickerLayout;
    /** The brush panel: magic brushes, colour and size. */
    public View brushLayout;
    public View magicOptionsLayout;
    public View colorOptionsLayout;
    public View sizeOptionsLayout;
    public RecyclerView magicBrushRecycler;
    public ImageView modeIcon;
    public TextView magicTab;
    public TextView colorTab;
    public TextView sizeTab;
    /** The panels under the names EditorLayoutTask uses. */
    public View optionsPanel;
    public View valuePanel;
    public View actionPanel;
    public View menuList;
    public View toolsList;
    public View subMenuPanel;
    public View extraPanel;
    public View footerPanel;
    public ArrayList<Bitmap> filterThumbnails = new ArrayList<>();
    /** Tracks the keyboard's height while text is typed. */
    public ResizePopup resizePopup;
    public ArrayList<Bitmap> effectThumbnails = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_image);
        rootLayout = findViewById(R.id.editRoot);
        editorContainer = findViewById(R.id.editorContainer);
        photoEditorView = stickerView = findViewById(R.id.photoEditorView);
        opacitySeekBar = findViewById(R.id.editOpacitySeekBar);
        stickerView.stickerListener = new app.media.TaggedCallbackHolder(this, 26);
        loadingView = findViewById(R.id.editLoading);
        toolsLayout = bottomPanel = findViewById(R.id.toolsLayout);
        // bottomBar is a separate view (editBottomBar); only toolsLayout and bottomPanel share one
        // object, so refreshMenu's changes to toolsLayout do not touch bottomBar.
        bottomBar = findViewById(R.id.editBottomBar);
        toolPanel = findViewById(R.id.editToolPanel);
        headerBar = findViewById(R.id.editHeader);
        filterLayout = findViewById(R.id.filterLayout);
        filterRecyclerView = findViewById(R.id.filterRecyclerView);
        filterIntensityLayout = findViewById(R.id.filterIntensityLayout);
        filterIntensitySeekBar = findViewById(R.id.filterIntensitySeekBar);
        effectLayout = findViewById(R.id.effectLayout);
        effectRecyclerView = findViewById(R.id.effectRecyclerView);
        effectIntensityLayout = findViewById(R.id.effectIntensityLayout);
        effectIntensitySeekBar = findViewById(R.id.effectIntensitySeekBar);
        stickerLayout = findViewById(R.id.editStickerLayout);
        brushLayout = findViewById(R.id.editBrushLayout);
        magicOptionsLayout = findViewById(R.id.editMagicOptions);
        colorOptionsLayout = findViewById(R.id.editColorOptions);
        sizeOptionsLayout = findViewById(R.id.editSizeOptions);
        magicBrushRecycler = findViewById(R.id.editMagicBrushes);
        modeIcon = findViewById(R.id.editBrushMode);
        magicTab = findViewById(R.id.editMagicTab);
        colorTab = findViewById(R.id.editColorTab);
        sizeTab = findViewById(R.id.editSizeTab);
        // Each line names one view twice: optionsPanel and menuList are the filter panel,
        // valuePanel and toolsList the effect panel, actionPanel and footerPanel the header,
        // subMenuPanel and extraPanel the sticker panel.
        optionsPanel = menuList = filterLayout;
        valuePanel = toolsList = effectLayout;
        actionPanel = footerPanel = headerBar;
        subMenuPanel = extraPanel = stickerLayout;
        // Both preview lists scroll sideways; they need these managers before any adapter can lay
        // out.
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        effectRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        ViewPager stickerPager = findViewById(R.id.editStickerPager);
        stickerPager.setAdapter(new GridPagerAdapter(this, 1));
        ((RecyclerTabLayout) findViewById(R.id.editStickerTabs)).setUpWithViewPager(stickerPager);
        photoEditor = brushController = new PhotoEditor();
        photoEditor.parentView = photoEditorView;
        photoEditor.brushDrawingView = photoEditorView.getBrushDrawingView();
        photoEditor.glSurfaceView = photoEditorView.getGLSurfaceView();
        // Uses the brushDrawingView assigned two lines up, so it must come after that line;
        // strokes drawn there then report to photoEditor.
        photoEditor.brushDrawingView.setBrushViewChangeListener(photoEditor);
        magicBrushRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // The magic brushes draw on the same editor view the PhotoEditor wraps.
        magicBrushRecycler.setAdapter(new MagicBrushAdapter(this, photoEditorView));
        // onFilterSelected later gives this controller its source factory and activates it.
        filterController = new FilterController(photoEditorView);
        // The CGE filters take their textures from the assets.
        CGENativeLibrary.setLoadImageCallback(new AssetImageLoader(this), null);

        // The on-screen back goes through onBackPressed, so both paths behave the same.
        findViewById(R.id.editBack).setOnClickListener(v -> onBackPressed());
        // A touch listener rather than a click, so it sees both the press and the release.
        findViewById(R.id.editCompare).setOnTouchListener(new EditorTouchListener(this, 1));
        findViewById(R.id.editSave).setOnClickListener(new SaveImageClickListener(this));
        findViewById(R.id.editToolFilter).setOnClickListener(v -> openToolPanel(0));
        findViewById(R.id.editToolEffect).setOnClickListener(v -> openToolPanel(1));
        findViewById(R.id.editToolText).setOnClickListener(new EditImageResetListener(this));
        findViewById(R.id.editToolSticker).setOnClickListener(v -> openPanel(stickerLayout));
        // The Square and Mosaic buttons run ImageLoadTask kinds 6 and 7 rather than opening a
        // panel here.
        findViewById(R.id.editToolSquare).setOnClickListener(v -> new ImageLoadTask(this, 6).execute(new Void[0]));
        findViewById(R.id.editToolMosaic).setOnClickListener(v -> new ImageLoadTask(this, 7).execute(new Void[0]));
        // Splash and blur share openSplash; the flag picks which copy of the picture is made.
        findViewById(R.id.editToolSplash).setOnClickListener(v -> openSplash(true));
        findViewById(R.id.editToolBlur).setOnClickListener(v -> openSplash(false));
        // The crop dialog recycles its picture on cancel, so it gets a copy.
        findViewById(R.id.editToolCrop).setOnClickListener(v -> CropDialogFragment.newInstance(this, this,
                photoEditorView.getCurrentBitmap().copy(Bitmap.Config.ARGB_8888, true)));
        // The panel close buttons share the hide-panel listener, each as its own instance.
        findViewById(R.id.editPanelClose).setOnClickListener(new EditImageHidePanelListener(this));
        findViewById(R.id.editPanelApply).setOnClickListener(new ApplyEditClickListener(this));
        findViewById(R.id.editStickerClose).setOnClickListener(new EditImageHidePanelListener(this));
        findViewById(R.id.editToolBrush).setOnClickListener(v -> openPanel(brushLayout));
        // Unlike crop, no copy is made here; the dialog gets the bitmap getCurrentBitmap returns.
        findViewById(R.id.editToolReshape).setOnClickListener(v -> DeformEditorFragment.show(this, photoEditorView.getCurrentBitmap(), this));
        magicTab.setOnClickListener(new EditImageToolListener(this));
        findViewById(R.id.editBrushClose).setOnClickListener(new EditImageHidePanelListener(this));
        // Done draws the stickers or the brush strokes into the picture.
        findViewById(R.id.editStickerDone).setOnClickListener(v -> new ImageLoadTask(this, 5).execute(new Void[0]));
        findViewById(R.id.editBrushDone).setOnClickListener(v -> new ImageLoadTask(this, 5).execute(new Void[0]));

        resizePopup = new ResizePopup(this);
        // The popup gets IndexedItem kind 1, where the collage screen uses kind 0.
        resizePopup.getTargets().add(new IndexedItem(this, 1));
        resizePopup.showAtAnchor();
        String path = getIntent().getStringExtra("SELECTED_PHOTOS");
        // The path extra wins; the URL is read only when it is missing, and with both missing kind
        // 3 receives an array holding null.
        if (path != null) {
            new ImageLoadTask(this, 2).execute(new String[]{path});
        } else {
            new ImageLoadTask(this, 3).execute(new String[]{getIntent().getStringExtra("image_url")});
        }
    }

    /**
     * Lets helpers reach the support fragment manager through this screen.
     */
    public FragmentManager getFragmentManagerCompat() {
        return getSupportFragmentManager();
    }

    public void showLoading(boolean loading) {
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    // Hides the tool bar and shows the panel of a tool.
    public void openPanel(View panel) {
        // Unlike the collage screen, there is no menu state here; activePanel alone tells
        // refreshMenu what to hide.
        activePanel = panel;
        slideDown(toolsLayout);
        slideUp(panel);
    }

    // Kind 0 the filters, 1 the effects: ImageLoadTask makes the previews and shows the list.
    public void openToolPanel(int kind) {
        // The filter and effect panels live inside toolPanel, so activePanel is the wrapper and
        // closing hides both.
        activePanel = toolPanel;
        toolPanel.setVisibility(View.VISIBLE);
        slideUp(headerBar);
        // Both lists are hidden on every open, so the list from a previous open does not show
        // while kind 0 or 1 makes new previews.
        filterLayout.setVisibility(View.GONE);
        effectLayout.setVisibility(View.GONE);
        new ImageLoadTask(this, kind).execute(new Void[0]);
    }

    // The splash or blur shapes over the picture, on its grey or blurred copy.
    public void openSplash(boolean isSplash) {
        Bitmap bitmap = photoEditorView.getCurrentBitmap();
        if (isSplash) {
            // Splash passes null third and the Mono-filtered copy fourth, blur the blurred copy
            // third and null fourth, and the final flag is true only for splash.
            SplashDialogFragment.newInstance(this, bitmap, null, BitmapFilters.applyFilter(bitmap, "Mono"), this, true);
        } else {
            SplashDialogFragment.newInstance(this, bitmap, imaging.BitmapFilters.apply(bitmap, 8.0f), null, this, false);
        }
    }

    // Draws the picked filter or effect into the picture (EditorLayoutTask mode 0).
    public void applyEdit() {
        // Loading shows first; the post makes the drawing run on a later main-thread turn, so the
        // loading view can appear before it.
        showLoading(true);
        rootLayout.post(new EditorLayoutTask(this, 0));
    }

    // Back to the tool bar once a tool is closed.
    public void refreshMenu() {
        // Null before any panel has opened, so the first call skips straight to the tool bar.
        if (activePanel != null) {
            activePanel.setVisibility(View.GONE);
        }
        toolsLayout.setVisibility(View.VISIBLE);
        // The translation is reset to 0 so the bar sits at its laid-out place whatever offset an
        // animation left.
        toolsLayout.setTranslationY(0f);
    }

    /** A new picture is in the editor: back to the tool bar, with no brush strokes over it. */
    public void onImageChanged() {
        showLoading(false);
        photoEditor.clearAllViews();
        photoEditor.setBrushDrawingMode(false);
        refreshMenu();
    }

    /** A filter or effect picked in its list (FilterAdapter) is shown on the picture. */
    @Override
    public void onFilterSelected(String filterName) {
        // The factory is replaced before activation, so the controller starts with the newly
        // picked name; the view then shows the same name as a preview.
        filterController.sourceFactory = new ImageSourceFactory(filterName);
        filterController.setActive(true);
        photoEditorView.setFilterEffect(filterName);
    }

    /** A sticker picked in the sticker pages goes on the picture. */
    @Override
    public void onGridItemSelected(int drawableRes) {
        // Each pick adds a new sticker; picking one twice gives two copies.
        photoEditorView.addSticker(new BitmapSticker(this, drawableRes, ContextCompat.getDrawable(this, drawableRes)));
    }

    /** The crop dialog's picture. */
    @Override
    public void obtainEvent(Bitmap bitmap) {
        // Crop results take the same path as the other dialogs, so they too reset the tool bar and
        // strokes.
        onBitmapReady(bitmap);
    }

    /** The overlay, mosaic, splash or reshape dialog hands back its result. */
    @Override
    public void onBitmapReady(Bitmap bitmap) {
        photoEditorView.setImageSource(bitmap);
        onImageChanged();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the popup window does not outlive the activity.
        resizePopup.removeAndDismiss();
        super.onDestroy();
    }
}
