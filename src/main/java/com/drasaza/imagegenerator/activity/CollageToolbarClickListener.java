package com.drasaza.imagegenerator.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import background.BackgroundAdapter;
import background.BackgroundItem;
import app.puzzle.PuzzlePiece;

import java.util.ArrayList;

/**
 * Dispatches every toolbar and tab click of the collage screen on the clicked view's id.
 */
public final class CollageToolbarClickListener implements View.OnClickListener {
    public final CollageMakerActivity activity;

    public CollageToolbarClickListener(final CollageMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The ids are resource ids, so each case must match a view that has this listener set.
        int id = view.getId();
        CollageMakerActivity activity = this.activity;
        switch (id) {
            case 2131362448:
            case 2131362450:
            case 2131362451:
                activity.onBackPressed();
                return;
            // Closes the background panel and captures the current background into backgroundItem
            // so it can be restored.
            case 2131362458:
                activity.slideDown(activity.backgroundLayout);
                activity.slideUp(activity.toolbarLayout);
                activity.resetMenu();
                activity.updateLayout();
                activity.puzzleView.setEditable(true);
                activity.puzzleView.setTouchEnable(true);
                // Mode 0 means a plain color background, so the ColorDrawable cast holds only in
                // this branch; mode 1 keeps a non-image drawable, and any other mode is treated as
                // an image.
                if (activity.puzzleView.getBackgroundResourceMode() == 0) {
                    BackgroundItem item = activity.backgroundItem;
                    item.isColor = true;
                    item.isImage = false;
                    item.color = ((ColorDrawable) activity.puzzleView.getBackground()).getColor();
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
                // menuState 1 marks the toolbar as the active menu again; every closing branch
                // below sets it.
                activity.menuState = 1;
                return;
            case 2131362453:
            case 2131362454:
                activity.onBackPressed();
                return;
            case 2131362460:
                activity.slideDown(activity.filterLayout);
                activity.slideUp(activity.toolbarLayout);
                activity.menuState = 1;
                activity.resetMenu();
                return;
            // Snapshots layout, corner radius, padding and aspect ratio when the layout panel
            // opens, so a later cancel can restore them.
            case 2131362461:
                activity.slideUp(activity.toolbarLayout);
                activity.slideDown(activity.layoutPanel);
                activity.resetMenu();
                activity.updateLayout();
                activity.puzzleLayout = activity.puzzleView.getPuzzleLayout();
                activity.pieceRadian = activity.puzzleView.getPieceRadian();
                activity.piecePadding = activity.puzzleView.getPiecePadding();
                activity.puzzleView.setEditable(true);
                activity.puzzleView.setTouchEnable(true);
                activity.aspectRatio = activity.puzzleView.getAspectRatio();
                activity.menuState = 1;
                return;
            case 2131362463:
                // Deselects any sticker before hiding the text panels so no selection stays on the
                // editable view.
                activity.puzzleView.setHandlingSticker(null);
                activity.textOptionsLayout.setVisibility(8);
                activity.textInputLayout.setVisibility(8);
                activity.slideUp(activity.textMenuLayout);
                activity.slideDown(activity.textLayout);
                activity.slideUp(activity.toolbarLayout);
                activity.resetMenu();
                activity.puzzleView.setEditable(true);
                activity.puzzleView.setTouchEnable(true);
                activity.menuState = 1;
                return;
            case 2131362464:
                activity.puzzleView.setHandlingSticker(null);
                activity.puzzleView.setEditable(true);
                activity.stickerOptionsLayout.setVisibility(8);
                activity.slideDown(activity.stickerLayout);
                activity.slideUp(activity.toolbarLayout);
                activity.resetMenu();
                activity.puzzleView.setEditable(true);
                activity.puzzleView.setTouchEnable(true);
                activity.menuState = 1;
                return;
            // Builds the image-background tab from the drawables of the current pieces, one item
            // per piece in piece order.
            case 2131363355: {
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
                    // color is unused for image items; isImage is what selects the drawable.
                    item.color = 1;
                    item.isColor = false;
                    item.isImage = true;
                    item.drawable = drawable;
                    items.add(item);
                }
                // -1 means no item is selected when the tab opens.
                adapter.selectedIndex = -1;
                activity.imageBackgroundList.setAdapter(adapter);
                activity.imageBackgroundList.setVisibility(0);
                // Only the active tab gets the highlighted background and text color; the other
                // two are reset.
                activity.imageBackgroundTab.setBackgroundResource(2131230992);
                activity.imageBackgroundTab.setTextColor(activity.getResources().getColor(2131099734));
                activity.colorList.setVisibility(8);
                activity.colorTab.setBackgroundResource(0);
                activity.colorTab.setTextColor(activity.getResources().getColor(2131100764));
                activity.gradientList.setVisibility(8);
                activity.gradientTab.setBackgroundResource(0);
                activity.gradientTab.setTextColor(activity.getResources().getColor(2131100764));
                return;
            }
            case 2131363356:
                activity.openLayoutTab();
                return;
            case 2131363357:
                activity.openMarginTab();
                return;
            case 2131363358:
                activity.openCornerTab();
                return;
            case 2131363359:
                activity.openRatioTab();
                return;
            // Switching to the color tab scrolls to the start and clears the selection before the
            // refresh.
            case 2131363367:
                activity.colorList.setVisibility(0);
                activity.colorTab.setBackgroundResource(2131230992);
                activity.colorTab.setTextColor(activity.getResources().getColor(2131099734));
                activity.colorList.scrollToPosition(0);
                ((BackgroundAdapter) activity.colorList.getAdapter()).selectedIndex = -1;
                activity.colorList.getAdapter().notifyDataSetChanged();
                activity.gradientList.setVisibility(8);
                activity.gradientTab.setBackgroundResource(0);
                activity.gradientTab.setTextColor(activity.getResources().getColor(2131100764));
                activity.imageBackgroundList.setVisibility(8);
                activity.imageBackgroundTab.setBackgroundResource(0);
                activity.imageBackgroundTab.setTextColor(activity.getResources().getColor(2131100764));
                return;
            default:
                return;
        }
    }
}
