/*
 * Handles the collage editor's toolbar and panel buttons through one switch on the clicked view's
 * id, reading and writing CollageMakerActivity's fields directly. Cancel and back buttons defer to
 * the activity's onBackPressed. Each done button slides its panel down and the main toolbar up,
 * calls resetMenu and sets menuState to 1, and all but filter done turn puzzleView editing and
 * touch back on. Tab buttons either switch which background list is shown or hand off to the
 * activity's tab-opening methods; unknown ids are ignored.
 */
package com.drasaza.imagegenerator.activity;

import com.drasaza.imagegenerator.R;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import background.BackgroundAdapter;
import background.BackgroundItem;
import app.puzzle.PuzzlePiece;

import java.util.ArrayList;

public final class CollageToolbarClickListener implements View.OnClickListener {
    public final CollageMakerActivity activity;

    public CollageToolbarClickListener(final CollageMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        CollageMakerActivity activity = this.activity;
        switch (id) {
            // Back and the layout and background cancel buttons share the activity's
            // onBackPressed; none of these cases changes any state here.
            case R.id.collage_back:
            case R.id.collage_layout_cancel:
            case R.id.collage_background_cancel:
                activity.onBackPressed();
                return;
            case R.id.collage_background_done:
                activity.slideDown(activity.backgroundLayout);
                activity.slideUp(activity.toolbarLayout);
                activity.resetMenu();
                activity.updateLayout();
                activity.puzzleView.setEditable(true);
                activity.puzzleView.setTouchEnable(true);
                // Records the background the user settled on. Mode 0 is stored as a color taken
                // from the view's ColorDrawable, and any other drawable type would throw on the
                // cast. Mode 1 is stored as a drawable flagged neither color nor image, and any
                // other mode as an image drawable.
                if (activity.puzzleView.getBackgroundResourceMode() == 0) {
                    BackgroundItem item = activity.backgroundItem;
                    item.isColor = true;
                    item.isImage = false;
                    item.color = ((ColorDrawable) activity.puzzleView.getBackground()).getColor();
                    // Cleared so a color background carries no stale drawable from an earlier
                    // choice.
                    activity.backgroundItem.drawable = null;
                } else if (activity.puzzleView.getBackgroundResourceMode() == 1) {
                    BackgroundItem item = activity.backgroundItem;
                    item.isColor = false;
                    item.isImage = false;
                    item.drawable = activity.puzzleView.getBackground();
                } else {
                    BackgroundItem item = activity.backgroundItem;
                    item.isColor = false;
                    item.isImage = true;
                    item.drawable = activity.puzzleView.getBackground();
                }
                activity.menuState = 1;
                return;
            case R.id.collage_filter_cancel:
            case R.id.collage_sticker_cancel:
                activity.onBackPressed();
                return;
            case R.id.collage_filter_done:
                activity.slideDown(activity.filterLayout);
                activity.slideUp(activity.toolbarLayout);
                // Filter done leaves puzzleView's editable and touch settings as they are, unlike
                // the other done buttons.
                activity.menuState = 1;
                activity.resetMenu();
                return;
            case R.id.collage_layout_done:
                activity.slideUp(activity.toolbarLayout);
                activity.slideDown(activity.layoutPanel);
                activity.resetMenu();
                activity.updateLayout();
                // Copies the chosen layout, corner radian, padding and aspect ratio from
                // puzzleView into the activity, after updateLayout has run.
                activity.puzzleLayout = activity.puzzleView.getPuzzleLayout();
                activity.pieceRadian = activity.puzzleView.getPieceRadian();
                activity.piecePadding = activity.puzzleView.getPiecePadding();
                activity.puzzleView.setEditable(true);
                activity.puzzleView.setTouchEnable(true);
                activity.aspectRatio = activity.puzzleView.getAspectRatio();
                activity.menuState = 1;
                return;
            case R.id.collage_text_done:
                // Clearing the handling sticker before the text panels are hidden leaves no item
                // selected.
                activity.puzzleView.setHandlingSticker(null);
                activity.textOptionsLayout.setVisibility(View.GONE);
                activity.textInputLayout.setVisibility(View.GONE);
                activity.slideUp(activity.textMenuLayout);
                activity.slideDown(activity.textLayout);
                activity.slideUp(activity.toolbarLayout);
                activity.resetMenu();
                activity.puzzleView.setEditable(true);
                activity.puzzleView.setTouchEnable(true);
                activity.menuState = 1;
                return;
            case R.id.collage_sticker_done:
                activity.puzzleView.setHandlingSticker(null);
                activity.puzzleView.setEditable(true);
                activity.stickerOptionsLayout.setVisibility(View.GONE);
                activity.slideDown(activity.stickerLayout);
                activity.slideUp(activity.toolbarLayout);
                activity.resetMenu();
                activity.puzzleView.setEditable(true);
                activity.puzzleView.setTouchEnable(true);
                activity.menuState = 1;
                return;
            // Builds a fresh adapter whose items are the drawables of the current puzzle pieces,
            // one per piece and in order, so a three-piece collage gives three image items.
            // selectedIndex -1 leaves none selected, and the activity is set as the adapter's
            // listener.
            case R.id.collage_image_tab: {
                activity.getClass();
                ArrayList arrayList = new ArrayList<>();
                for (final PuzzlePiece piece : activity.puzzleView.getPuzzlePieces()) {
                    arrayList.add(piece.drawable);
                }
                final Context applicationContext = activity.getApplicationContext();
                final BackgroundAdapter adapter = new BackgroundAdapter();
                adapter.items = new ArrayList<>();
                adapter.context = applicationContext;
                adapter.listener = activity;
                for (final Drawable drawable : (ArrayList<Drawable>) arrayList) {
                    final ArrayList items = adapter.items;
                    final BackgroundItem item = new BackgroundItem();
                    item.color = 1;
                    item.isColor = false;
                    item.isImage = true;
                    item.drawable = drawable;
                    items.add(item);
                }
                adapter.selectedIndex = -1;
                activity.imageBackgroundList.setAdapter(adapter);
                // Shows the image list and marks its tab selected, while the color and gradient
                // lists are hidden and their tabs get the unselected style.
                activity.imageBackgroundList.setVisibility(View.VISIBLE);
                activity.imageBackgroundTab.setBackgroundResource(R.drawable.ui_tab_selected_bg);
                activity.imageBackgroundTab.setTextColor(activity.getResources().getColor(R.color.ui_tab_selected_text));
                activity.colorList.setVisibility(View.GONE);
                activity.colorTab.setBackgroundResource(0);
                activity.colorTab.setTextColor(activity.getResources().getColor(R.color.collage_tab_text));
                activity.gradientList.setVisibility(View.GONE);
                activity.gradientTab.setBackgroundResource(0);
                activity.gradientTab.setTextColor(activity.getResources().getColor(R.color.collage_tab_text));
                return;
            }
            // The layout, margin, corner and ratio tabs hand off to the activity's own methods.
            case R.id.collage_layout_tab:
                activity.openLayoutTab();
                return;
            case R.id.collage_margin_tab:
                activity.openMarginTab();
                return;
            case R.id.collage_corner_tab:
                activity.openCornerTab();
                return;
            case R.id.collage_ratio_tab:
                activity.openRatioTab();
                return;
            case R.id.collage_color_tab:
                activity.colorList.setVisibility(View.VISIBLE);
                activity.colorTab.setBackgroundResource(R.drawable.ui_tab_selected_bg);
                activity.colorTab.setTextColor(activity.getResources().getColor(R.color.ui_tab_selected_text));
                // Each time the color tab opens, the list scrolls to the top and its selection is
                // cleared; the cast needs the list's adapter to be a BackgroundAdapter.
                activity.colorList.scrollToPosition(0);
                ((BackgroundAdapter) activity.colorList.getAdapter()).selectedIndex = -1;
                // notifyDataSetChanged redraws the rows so the cleared selection shows.
                activity.colorList.getAdapter().notifyDataSetChanged();
                activity.gradientList.setVisibility(View.GONE);
                activity.gradientTab.setBackgroundResource(0);
                activity.gradientTab.setTextColor(activity.getResources().getColor(R.color.collage_tab_text));
                activity.imageBackgroundList.setVisibility(View.GONE);
                activity.imageBackgroundTab.setBackgroundResource(0);
                activity.imageBackgroundTab.setTextColor(activity.getResources().getColor(R.color.collage_tab_text));
                return;
            default:
                return;
        }
    }
}
