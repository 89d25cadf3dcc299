/*
 * Looks up the tapped feature's code through the holder's adapter and hands that code to the
 * activity.
 */
package app.ui.adapters;

import android.view.View;

import com.drasaza.imagegenerator.activity.ImageGeneratorActivity;
import com.drasaza.imagegenerator.models.HomeFeaturesModel;

/**
 * Click handler for feature grid item.  On click, sets pendingFeature then opens.
 */
public final class FeatureCardClickListener implements View.OnClickListener {
    public final FeatureCardViewHolder holder;

    public FeatureCardClickListener(FeatureCardViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The position is read at click time, not at bind time, so it stays correct after items
        // shift.
        FeatureCardViewHolder h = this.holder;
        FeatureAdapter adapter = h.adapter;
        // adapter.listener must be an ImageGeneratorActivity and each item a HomeFeaturesModel, or
        // the casts throw ClassCastException.
        ImageGeneratorActivity activity = (ImageGeneratorActivity) adapter.listener;
        // getLayoutPosition() is the position in the current layout, so it matches what the user
        // tapped even before pending adapter updates are applied.
        int position = h.getLayoutPosition();
        String code = ((HomeFeaturesModel) adapter.items.get(position)).getCode();
        // Stored before opening, so the activity still knows the chosen feature if the open step
        // needs to come back to it.
        activity.pendingFeature = code;
        activity.openFeature(code);
    }
}
