/*
 * Switches an OverlayView to its second tab: the second panel is shown and the others hidden, and
 * the selected color and drawable move to the second tab while the first and third revert to plain
 * text color.
 */
package background;

import com.drasaza.imagegenerator.R;
import android.view.View;

public final class SecondTabClickListener implements View.OnClickListener {

    public final OverlayView dialog;

    public SecondTabClickListener(OverlayView overlayView) {
        this.dialog = overlayView;
    }

    @Override
    public void onClick(View view) {
        OverlayView overlayView = this.dialog;
        overlayView.firstPanel.setVisibility(View.GONE);
        overlayView.secondPanel.setVisibility(View.VISIBLE);
        overlayView.thirdPanel.setVisibility(View.GONE);
        overlayView.secondTab.setTextColor(overlayView.getResources().getColor(R.color.ui_tab_selected_text));
        overlayView.secondTab.setBackground(overlayView.getResources().getDrawable(R.drawable.ui_tab_selected_bg));
        overlayView.firstTab.setTextColor(overlayView.getResources().getColor(R.color.ui_tab_text));
        overlayView.thirdTab.setTextColor(overlayView.getResources().getColor(R.color.ui_tab_text));
        // Passing 0 drops any background, so a previously selected first or third tab loses its
        // highlight.
        overlayView.firstTab.setBackgroundResource(0);
        overlayView.thirdTab.setBackgroundResource(0);
    }
}
