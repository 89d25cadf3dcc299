/*
 * Builds a collage screen around a PuzzleView. onCreate reads the picked paths, gives the view a
 * layout with one piece per path, wires the toolbar, tool buttons and piece tools, binds the
 * layout and background panels, and posts CollageLoadRunnable. menuState and activePanel track
 * whether a tool panel is open; onBackPressed uses them, with the last-applied layout settings,
 * backgroundItem and the pieceDrawables snapshot, to undo the open panel's changes. Slow work goes
 * to CollageMakerTask by kind: 0 filters every piece, 1 builds the filter row, 3 replaces a piece,
 * 4 saves.
 */
package com.drasaza.imagegenerator.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drasaza.imagegenerator.R;
import com.drasaza.imagegenerator.features.featuresfoto.puzzle.PuzzleView;
import com.drasaza.imagegenerator.features.featuresfoto.puzzle.photopicker.activity.PickImageActivity;

import java.util.ArrayList;

import app.callbacks.ActivityCallback;
import app.host.HostActivity;
import app.photopicker.BackgroundImageTask;
import app.popup.ResizePopup;
import app.puzzle.PuzzleLayout;
import app.puzzle.PuzzlePiece;
import app.sticker.BitmapSticker;
import app.textstyle.TextStyleFragment;
import app.ui.adapters.CollageTool;
import app.ui.adapters.FeatureAdapter;
import background.BackgroundAdapter;
import background.BackgroundItem;
import editor.GridItemListener;
import models.Item;
import org.wysaid.nativePort.CGENativeLibrary;

/**
 * Collage of the photos picked in PickImageActivity (its KEY_DATA_RESULT paths, 2 to 9) in a
 * puzzle layout: layout, margin, corner and ratio; piece tools (rotate, flip, replace, filter,
 * share); backgrounds; filters; text and stickers; save goes on to the final screen.
 */
public class CollageMakerActivity extends HostActivity implements Item, filters.FilterListener,
        mosaic.BitmapCallback, BackgroundAdapter.Listener, GridItemListener {
    /**
     * Assigned in onCreate, so it refers to the most recently created collage screen.
     */
    public static CollageMakerActivity instance;
    public PuzzleView puzzleView;
    /** The text editor opened last. */
    public TextStyleFragment textEditor;
    /** The background is the puzzle view's. */
    public View backgroundView;
    public View contentLayout;
    public View loadingView;
    public View toolbarLayout;
    public View filterLayout;
    public View layoutPanel;
    public View backgroundLayout;
    public View textLayout;
    public View textMenuLayout;
    public View textOptionsLayout;
    public View textInputLayout;
    public View stickerLayout;
    public View stickerOptionsLayout;
    /** The tool panels under the names CollageLoadRunnable uses. */
    public View firstPanel;
    public View secondPanel;
    public View thirdPanel;
    public View fourthPanel;
    public View fifthPanel;
    public View sixthPanel;
    /** The open panel; menuState 1 means the tool bar shows and none is open. */
    public View activePanel;
    /**
     * openPanel and openFilters set 2; onBackPressed sets it back to 1 and only leaves the screen
     * when it is already 1.
     */
    public int menuState = 1;
    public RecyclerView filterRecycler;
    public RecyclerView colorList;
    public RecyclerView gradientList;
    public RecyclerView imageBackgroundList;
    public TextView colorTab;
    public TextView gradientTab;
    public TextView imageBackgroundTab;
    public View layoutList;
    public View marginSeekBar;
    public View cornerSeekBar;
    public View ratioList;
    public ArrayList<Bitmap> filterThumbnails = new ArrayList<>();
    /** Tracks the keyboard's height while text is typed. */
    public ResizePopup resizePopup;
    /**
     * The pieces' drawables when the filter tool opened; the filters start from them, back from
     * the filter panel restores them.
     */
    public ArrayList<Drawable> pieceDrawables = new ArrayList<>();
    /** The picked photos' paths. */
    public ArrayList<String> selectedImages;
    /**
     * Screen width in pixels, read once in onCreate; for example 1080 on a 1080-pixel-wide
     * display.
     */
    public int imageSize;
    public ArrayList<CollageBitmapLoader> pendingLoaders = new ArrayList<>();
    public ArrayList<CollageBitmapLoader> bitmapLoaders = new ArrayList<>();
    /** The layout settings as last applied; back from the layout panel restores them. */
    public PuzzleLayout puzzleLayout;
    /**
     * Back from the layout panel applies these three. The margin and corner bars and the ratio
     * buttons write only to the view, not here, so a back after using them returns the view to
     * these values, which start at 0, 0 and 1f.
     */
    public float pieceRadian;
    public float piecePadding;
    public float aspectRatio = 1f;
    /** The background as last applied; back from the background panel restores it. */
    public BackgroundItem backgroundItem = new BackgroundItem();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage_maker);
        instance = this;
        puzzleView = findViewById(R.id.puzzleView);
        backgroundView = puzzleView;
        contentLayout = findViewById(R.id.collageContent);
        loadingView = findViewById(R.id.collageLoading);
        toolbarLayout = findViewById(R.id.toolsLayout);
        filterLayout = findViewById(R.id.filterLayout);
        layoutPanel = findViewById(R.id.collageLayoutPanel);
        backgroundLayout = findViewById(R.id.collageBackgroundLayout);
        textLayout = findViewById(R.id.collageTextLayout);
        // All three text fields hold the same view, so showing or hiding one of them acts on all
        // three.
        textMenuLayout = textOptionsLayout = textInputLayout = findViewById(R.id.collageAddText);
        stickerLayout = findViewById(R.id.collageStickerLayout);
        stickerOptionsLayout = findViewById(R.id.collageStickerPager);
        // Each alias is the same object as its panel, so an identity check against either name
        // matches.
        firstPanel = layoutPanel;
        secondPanel = backgroundLayout;
        thirdPanel = filterLayout;
        fourthPanel = textLayout;
        fifthPanel = stickerLayout;
        sixthPanel = stickerOptionsLayout;
        filterRecycler = findViewById(R.id.filterRecyclerView);
        filterRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        colorList = findViewById(R.id.collageColorList);
        gradientList = findViewById(R.id.collageGradientList);
        imageBackgroundList = findViewById(R.id.collageImageList);
        colorTab = findViewById(R.id.collage_color_tab);
        gradientTab = findViewById(R.id.collageGradientTab);
        imageBackgroundTab = findViewById(R.id.collage_image_tab);
        layoutList = findViewById(R.id.collageLayoutList);
        marginSeekBar = findViewById(R.id.collageMarginSeekBar);
        cornerSeekBar = findViewById(R.id.collageCornerSeekBar);
        ratioList = findViewById(R.id.collageRatioList);
        // Set before any filter runs, so CGE image loads during filtering go through
        // CollageImageLoadCallback; null is passed as the callback's extra argument.
        CGENativeLibrary.setLoadImageCallback(new CollageImageLoadCallback(this), null);

        // The intent must carry KEY_DATA_RESULT: without it selectedImages is null and size()
        // below throws.
        selectedImages = getIntent().getStringArrayListExtra(PickImageActivity.KEY_DATA_RESULT);
        // Starts with one piece per photo in theme 2, for example 4 photos give a 4-piece theme-2
        // layout; this object is also what back from the layout panel restores.
        puzzleLayout = new PuzzleLayout(selectedImages.size(), 2);
        puzzleView.setPuzzleLayout(puzzleLayout);
        // The starting background record is plain white; back from the background panel applies it
        // when nothing newer was stored.
        backgroundItem.isColor = true;
        backgroundItem.color = Color.WHITE;
        imageSize = getResources().getDisplayMetrics().widthPixels;

        // One listener object serves all sixteen ids below, including the colour and picture tabs
        // of the background panel.
        CollageToolbarClickListener toolbarListener = new CollageToolbarClickListener(this);
        int[] toolbarIds = {R.id.collage_back, R.id.collage_layout_cancel, R.id.collage_background_cancel,
                R.id.collage_filter_cancel, R.id.collage_sticker_cancel, R.id.collage_background_done,
                R.id.collage_filter_done, R.id.collage_layout_done, R.id.collage_text_done, R.id.collage_sticker_done,
                R.id.collage_image_tab, R.id.collage_layout_tab, R.id.collage_margin_tab, R.id.collage_corner_tab,
                R.id.collage_ratio_tab, R.id.collage_color_tab};
        // Every id must exist in activity_collage_maker; a missing one makes findViewById return
        // null and this call throw.
        for (int id : toolbarIds) {
            findViewById(id).setOnClickListener(toolbarListener);
        }
        findViewById(R.id.collageSave).setOnClickListener(v -> save());
        findViewById(R.id.collageToolLayout).setOnClickListener(v -> openPanel(layoutPanel));
        findViewById(R.id.collageToolBackground).setOnClickListener(v -> openPanel(backgroundLayout));
        findViewById(R.id.collageToolFilter).setOnClickListener(v -> openFilters());
        findViewById(R.id.collageToolText).setOnClickListener(v -> openPanel(textLayout));
        findViewById(R.id.collageAddText).setOnClickListener(new CollageMakerStickerListener(this));
        findViewById(R.id.collageToolSticker).setOnClickListener(v -> {
            stickerOptionsLayout.setVisibility(View.VISIBLE);
            openPanel(stickerLayout);
        });
        ((ViewPager) stickerOptionsLayout).setAdapter(new GridPagerAdapter(this, 0));

        RecyclerView pieceTools = findViewById(R.id.collagePieceTools);
        pieceTools.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        FeatureAdapter toolAdapter = new FeatureAdapter(2);
        toolAdapter.listener = this;
        toolAdapter.items = new ArrayList();
        // The three arrays are parallel and the loop runs over toolTypes, so all must keep the
        // same length; index 3, for example, pairs replace with sticker_yellow and type 22.
        String[] toolNames = {"rotate", "flip_horizontal", "flip_vertical", "replace", "filter", "share"};
        int[] toolTypes = {19, 20, 21, 22, 4, 6};
        int[] toolIcons = {R.drawable.sticker_red, R.drawable.sticker_green, R.drawable.sticker_blue,
                R.drawable.sticker_yellow, R.drawable.sticker_red, R.drawable.sticker_green};
        for (int i = 0; i < toolTypes.length; i++) {
            toolAdapter.items.add(new CollageTool(toolNames[i], toolIcons[i], toolTypes[i]));
        }
        pieceTools.setAdapter(toolAdapter);

        bindLayoutPanel();
        bindBackgroundPanel();
        resizePopup = new ResizePopup(this);
        resizePopup.getTargets().add(new IndexedItem(this, 0));
        resizePopup.showAtAnchor();
        // Posting defers CollageLoadRunnable kind 2 until onCreate has returned and the view is
        // attached, and it then runs on the main thread.
        contentLayout.post(new CollageLoadRunnable(this, 2));
    }

    // The layout tab's templates for the photo count, the margin and corner bars and the ratios.
    public void bindLayoutPanel() {
        for (int theme = 0; theme < PuzzleLayout.THEME_COUNT; theme++) {
            // Copied per pass so each button's lambda keeps its own theme; buttons are labelled
            // from 1, so theme 0 shows 1.
            int chosen = theme;
            Button button = new Button(this);
            button.setText(String.valueOf(theme + 1));
            // This applies a new layout to the view only; puzzleLayout keeps the old one, which
            // back restores.
            button.setOnClickListener(v -> puzzleView.setPuzzleLayout(new PuzzleLayout(selectedImages.size(), chosen)));
            ((LinearLayout) layoutList).addView(button);
        }
        ((SeekBar) marginSeekBar).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                puzzleView.setPiecePadding(progress);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        ((SeekBar) cornerSeekBar).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                puzzleView.setPieceRadian(progress);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        String[] ratioNames = {"1:1", "4:5", "3:4", "16:9"};
        // Each value is the label's first number over its second: 4:5 gives 0.8, 3:4 gives 0.75
        // and 16:9 about 1.78.
        float[] ratios = {1f, 0.8f, 0.75f, 16f / 9f};
        for (int i = 0; i < ratios.length; i++) {
            float ratio = ratios[i];
            Button button = new Button(this);
            button.setText(ratioNames[i]);
            button.setOnClickListener(v -> puzzleView.setAspectRatio(ratio));
            ((LinearLayout) ratioList).addView(button);
        }
    }

    // Plain colours and gradients; the picture tab is filled from the pieces when it opens.
    public void bindBackgroundPanel() {
        // Color.parseColor throws IllegalArgumentException for any entry it cannot parse, so every
        // COLORS string must be a valid colour.
        String[] colors = TextStyleFragment.COLORS;
        ArrayList<BackgroundItem> colorItems = new ArrayList<>();
        ArrayList<BackgroundItem> gradientItems = new ArrayList<>();
        for (int i = 0; i < colors.length; i++) {
            BackgroundItem color = new BackgroundItem();
            color.isColor = true;
            color.color = Color.parseColor(colors[i]);
            colorItems.add(color);
            BackgroundItem gradient = new BackgroundItem();
            // Each gradient runs from colour i to the next one, wrapping at the end: with 10
            // colours, i = 9 pairs the last with the first.
            gradient.drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{Color.parseColor(colors[i]), Color.parseColor(colors[(i + 1) % colors.length])});
            gradientItems.add(gradient);
        }
        colorList.setAdapter(backgroundAdapter(colorItems));
        gradientList.setAdapter(backgroundAdapter(gradientItems));
        // A RecyclerView shows nothing without a layout manager, so each list, the picture list
        // included, gets a horizontal one here.
        for (RecyclerView list : new RecyclerView[]{colorList, gradientList, imageBackgroundList}) {
            list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        }
        // Only the gradient tab is switched here; the colour and picture tabs are among
        // toolbarIds.
        gradientTab.setOnClickListener(v -> {
            gradientList.setVisibility(View.VISIBLE);
            colorList.setVisibility(View.GONE);
            imageBackgroundList.setVisibility(View.GONE);
        });
    }

    /**
     * Each list gets its own adapter over its own items, with this activity as both context and
     * the listener that receives onBackgroundSelected.
     */
    public BackgroundAdapter backgroundAdapter(ArrayList<BackgroundItem> items) {
        BackgroundAdapter adapter = new BackgroundAdapter();
        adapter.items = items;
        adapter.context = this;
        adapter.listener = this;
        return adapter;
    }

    public void showLoading(boolean loading) {
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    public void openPanel(View panel) {
        // The panel and state are recorded before the slide, so onBackPressed knows what to close
        // and which changes to undo.
        activePanel = panel;
        menuState = 2;
        slideDown(toolbarLayout);
        slideUp(panel);
    }

    // The filter row is made from the pieces' current pictures.
    public void openFilters() {
        // The snapshot is taken in piece order before any filter runs, so index i later restores
        // piece i.
        pieceDrawables.clear();
        for (PuzzlePiece piece : puzzleView.getPuzzlePieces()) {
            pieceDrawables.add(piece.drawable);
        }
        // Unlike openPanel, this method slides nothing.
        activePanel = filterLayout;
        menuState = 2;
        new CollageMakerTask(this, 1).execute(new Void[0]);
    }

    // Nothing selected on the collage.
    public void resetMenu() {
        // Clearing the handled piece and redrawing leaves no piece drawn as handled.
        puzzleView.handlingPiece = null;
        puzzleView.invalidate();
    }

    public void updateLayout() {
        puzzleView.invalidate();
    }

    public void openLayoutTab() {
        showLayoutTab(layoutList);
    }

    public void openMarginTab() {
        showLayoutTab(marginSeekBar);
    }

    public void openCornerTab() {
        showLayoutTab(cornerSeekBar);
    }

    public void openRatioTab() {
        showLayoutTab(ratioList);
    }

    public void showLayoutTab(View tab) {
        for (View view : new View[]{layoutList, marginSeekBar, cornerSeekBar, ratioList}) {
            // Exactly one of the four controls stays visible; passing a view not in the list hides
            // all four.
            view.setVisibility(view == tab ? View.VISIBLE : View.GONE);
        }
    }

    // Back closes the open panel; from the layout and background panels it restores what was last
    // applied, from the filter panel the pieces' pictures.
    @Override
    public void onBackPressed() {
        // At state 1 no panel is open, so back leaves the screen as usual.
        if (menuState == 1) {
            super.onBackPressed();
            return;
        }
        // Panels are matched by identity; the text and sticker panels match none of these branches
        // and only close.
        if (activePanel == layoutPanel) {
            puzzleView.setPuzzleLayout(puzzleLayout);
            puzzleView.setPieceRadian(pieceRadian);
            puzzleView.setPiecePadding(piecePadding);
            puzzleView.setAspectRatio(aspectRatio);
        } else if (activePanel == backgroundLayout) {
            // A colour record gets a new ColorDrawable; any other record gets its stored drawable.
            puzzleView.setBackground(backgroundItem.isColor ? new ColorDrawable(backgroundItem.color) : backgroundItem.drawable);
        } else if (activePanel == filterLayout) {
            // Snapshot index i goes back to piece i, so this relies on the pieces being the same
            // ones snapshotted in openFilters.
            for (int i = 0; i < pieceDrawables.size(); i++) {
                puzzleView.getPuzzlePieces().get(i).setDrawable(pieceDrawables.get(i));
            }
        }
        slideDown(activePanel);
        slideUp(toolbarLayout);
        resetMenu();
        // Set last, after the panel and selection are cleared, so the next back leaves the screen.
        menuState = 1;
    }

    // The pieces and background, then the stickers over them: CollageMakerTask draws the two into
    // one picture and saves it.
    public void save() {
        puzzleView.setHandlingSticker(null);
        // Both bitmaps take the view's current size, so the view must be laid out; a zero width or
        // height makes createBitmap throw.
        Bitmap base = Bitmap.createBitmap(puzzleView.getWidth(), puzzleView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(base);
        // With no background the base stays transparent, since a new ARGB_8888 bitmap starts fully
        // transparent.
        if (puzzleView.getBackground() != null) {
            puzzleView.getBackground().draw(canvas);
        }
        puzzleView.drawPieces(canvas);
        // The stickers go on a separate bitmap of the same size, and the array below keeps the
        // order base then overlay.
        Bitmap overlay = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        puzzleView.drawStickers(new Canvas(overlay));
        new CollageMakerTask(this, 4).execute(new Bitmap[]{base, overlay});
    }

    // The photo picked to replace the handled piece (piece tool "replace").
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request, a cancel or a null intent is ignored, leaving the piece as it was.
        if (requestCode == ActivityCallback.REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra(PickImageActivity.KEY_DATA_RESULT);
            if (paths != null && !paths.isEmpty()) {
                // Only the first returned path is used; if two come back, the second is ignored.
                new CollageMakerTask(this, 3).execute(new String[]{paths.get(0)});
            }
        }
    }

    /** A filter picked in the filter row (FilterAdapter) goes on every piece. */
    @Override
    public void onFilterSelected(String filterName) {
        // The name travels as a one-element array, the form execute takes.
        new CollageMakerTask(this, 0).execute(new String[]{filterName});
    }

    /** The filter dialog's picture replaces the handled piece's. */
    @Override
    public void onBitmapReady(Bitmap bitmap) {
        puzzleView.replace(bitmap);
    }

    // A colour is set at once, a picture is shown blurred (BackgroundImageTask), a gradient as it is.
    @Override
    public void onBackgroundSelected(BackgroundItem item) {
        // isColor is checked first, so an item flagged as both colour and image is treated as a
        // colour. The choice is not copied into backgroundItem, so back from the panel still
        // restores the earlier one.
        if (item.isColor) {
            puzzleView.setBackgroundColor(item.color);
        } else if (item.isImage) {
            new BackgroundImageTask(this, item).execute(new Void[0]);
        } else {
            puzzleView.setBackground(item.drawable);
        }
    }

    @Override
    public void onGridItemSelected(int drawableRes) {
        // Every tap adds a new sticker, so picking the same one twice gives two copies.
        puzzleView.addSticker(new BitmapSticker(this, drawableRes, ContextCompat.getDrawable(this, drawableRes)));
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the popup window does not outlive the activity's
        // window.
        resizePopup.removeAndDismiss();
        super.onDestroy();
    }
}
