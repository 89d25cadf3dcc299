/*
 * Holds the frame and material button of one tool-button row; ToolAdapter's button mode fills both
 * public fields right after constructing it.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public final class ButtonViewHolder extends RecyclerView.ViewHolder {
   public MaterialButton button;
   public FrameLayout frame;

    public ButtonViewHolder(View itemView) {
        super(itemView);
    }
}
