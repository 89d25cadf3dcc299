/*
 * Reacts to global layout passes for several unrelated views and popups, casting target to the
 * type the kind selects. Kinds 0 and 1 act once and unregister; kind 6 does too when its observer
 * is non-null; kinds 2 and 3 only unregister. Kinds 4, 5 and any other value stay registered and,
 * on every layout pass, either show their popup again or dismiss it. A target of the wrong type
 * for its kind throws ClassCastException during the layout pass.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

import gallery.GalleryPanel;
import menu.CascadingPopup;
import menu.PopupEntry;
import menu.StandardPopup;
import popups.HintDialog;
import popups.HintPopup;
import app.task.DispatchTask;
import widget.DropdownSpinner;
import widget.SpinnerDropdown;

public final class ViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    /**
     * Its runtime type must match what the chosen kind casts to.
     */
    public final Object target;

    public ViewLayoutListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void onGlobalLayout() {
        switch (kind) {
            case 0:
                ImageResultActivity activity = (ImageResultActivity) target;
                // Sizes are read here because a view's width and height are zero until layout.
                // Example: a 900 px container gives the seek bar max 900 and progress 300, and the
                // reveal layout a width of 300, one third.
                activity.containerWidth = activity.imageContainer.getWidth();
                int height = activity.imageContainer.getHeight();
                int width = activity.resultImage.getLayoutParams().width = activity.containerWidth;
                activity.compareSeekBar.setMax(width);
                activity.compareSeekBar.getLayoutParams().width = activity.containerWidth;
                activity.compareSeekBar.getLayoutParams().height = height;
                activity.compareSeekBar.setProgress(activity.containerWidth / 3);
                ViewGroup.LayoutParams params = activity.revealLayout.getLayoutParams();
                params.width = activity.containerWidth / 3;
                activity.revealLayout.setLayoutParams(params);
                activity.overlayImage.getLayoutParams().width = activity.containerWidth;
                // Unregistering makes this sizing run only on the first layout pass.
                activity.imageContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                break;
            case 1:
                GalleryPanel fragment = (GalleryPanel) target;
                // Posts a dispatch task tagged 17 after half a second, then unregisters so it is
                // posted only once.
                fragment.contentView.postDelayed(new DispatchTask(this, 17), 500L);
                fragment.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                break;
            case 2:
                ((HintPopup) target).anchorView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                break;
            case 3:
                ((HintDialog) target).anchorView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                break;
            case 4:
                CascadingPopup popup = (CascadingPopup) target;
                if (popup.isShowing()) {
                    ArrayList items = popup.entries;
                    // Acts only while the popup is showing and its first entry's window is
                    // non-modal. Each entry window is then shown again, or the whole popup is
                    // dismissed once the anchor is null or no longer shown.
                    if (items.size() > 0 && !((PopupEntry)items.get(0)).window.modal) {
                        View anchor = popup.anchorView;
                        if (anchor != null && anchor.isShown())
                        for (PopupEntry item : (ArrayList<PopupEntry>) items) {
                            item.window.show();
                        } else {
                            popup.dismiss();
                        }
                    }
                }
                break;
            case 5:
                StandardPopup dialog = (StandardPopup) target;
                if (dialog.isShowing()) {
                    // Kind 5 applies the same rule as kind 4 to a single popup window.
                    if (!dialog.popupWindow.modal) {
                        View anchor = dialog.anchorView;
                        if (anchor != null && anchor.isShown()) {
                            dialog.popupWindow.show();
                        } else {
                            dialog.dismiss();
                        }
                    }
                }
                break;
            case 6:
                DropdownSpinner spinner = (DropdownSpinner) target;
                // Opens the popup only if it is not already showing, passing the spinner's text
                // direction and alignment.
                if (!spinner.getInternalPopup().isShowing()) {
                    int textDirection = spinner.getTextDirection();
                    int textAlignment = spinner.getTextAlignment();
                    spinner.popup.show(textDirection, textAlignment);
                }
                ViewTreeObserver observer = spinner.getViewTreeObserver();
                if (observer != null) {
                    observer.removeOnGlobalLayoutListener(this);
                }
                break;
            default:
                SpinnerDropdown droppable = (SpinnerDropdown) target;
                View anchor = droppable.anchorView;
                // getGlobalVisibleRect fills visibleRect and returns false when no part of the
                // anchor is visible, so a detached or fully hidden anchor dismisses the dropdown
                // instead of moving it.
                if (anchor.isAttachedToWindow() && anchor.getGlobalVisibleRect(droppable.visibleRect)) {
                    droppable.updatePosition();
                    droppable.show();
                } else {
                    droppable.dismiss();
                }
                break;
        }
    }
}
