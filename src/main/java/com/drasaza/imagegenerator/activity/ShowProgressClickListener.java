/*
 * Puts the edit screen into a processing state. It hides the options, slider and action panels,
 * resets the three tabs to an unselected look, shows a placeholder preview, releases the
 * presenter, and shows the progress bar starting at 20.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;

import com.drasaza.imagegenerator.R;

public final class ShowProgressClickListener implements View.OnClickListener {
    public final EditImageActivity activity;

    public ShowProgressClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EditImageActivity activity = this.activity;
        activity.optionsPanel.setVisibility(View.GONE);
        activity.sliderPanel.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.actionPanel.setVisibility(View.GONE);
        // Passing 0 to setBackgroundResource removes the tab's background, leaving only the
        // secondary text color to mark it.
        activity.tabFirst.setBackgroundResource(0);
        activity.tabFirst.setTextColor(activity.getResources().getColor(R.color.text_secondary));
        activity.tabSecond.setBackgroundResource(0);
        activity.tabSecond.setTextColor(activity.getResources().getColor(R.color.text_secondary));
        activity.tabThird.setBackgroundResource(0);
        activity.tabThird.setTextColor(activity.getResources().getColor(R.color.text_secondary));
        activity.previewImage.setImageResource(R.drawable.ai_preview_bg);
        activity.presenter.release();
        activity.progressBar.setProgress(20);
    }
}
