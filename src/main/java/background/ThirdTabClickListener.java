/*
 * Activates the third tab of an OverlayView, mirroring the first and second tab handlers: the
 * third panel alone becomes visible, and the third tab alone keeps the selected text color and
 * background.
 */
package background;

import com.drasaza.imagegenerator.R;
import android.view.View;

public final class ThirdTabClickListener implements View.OnClickListener {

    public final OverlayView dialog;

    public ThirdTabClickListener(OverlayView overlayView) {
        this.dialog = overlayView;
    }

    @Override
    public void onClick(View view) {
        OverlayView overlayView = this.dialog;
        overlayView.thirdPanel.setVisibility(View.VISIBLE);
        overlayView.firstPanel.setVisibility(View.GONE);
        overlayView.secondPanel.setVisibility(View.GONE);
        overlayView.thirdTab.setTextColor(overlayView.getResources().getColor(R.color.ui_tab_selected_text));
        overlayView.thirdTab.setBackground(overlayView.getResources().getDrawable(R.drawable.ui_tab_selected_bg));
        overlayView.secondTab.setTextColor(overlayView.getResources().getColor(R.color.ui_tab_text));
        overlayView.firstTab.setTextColor(overlayView.getResources().getColor(R.color.ui_tab_text));
        // setBackgroundResource(0) clears the other two tabs, so neither keeps the selected
        // drawable.
        overlayView.secondTab.setBackgroundResource(0);
        overlayView.firstTab.setBackgroundResource(0);
    }
}
