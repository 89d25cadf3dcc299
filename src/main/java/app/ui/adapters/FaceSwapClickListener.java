/*
 * On a tap, records the row position in the adapter's selectedPosition and then forwards the click
 * to the FaceSwapActivity held in the adapter's items field.
 */
package app.ui.adapters;

import android.view.View;

import background.MultiTypeAdapter;

import com.drasaza.imagegenerator.activity.FaceSwapActivity;

public final class FaceSwapClickListener implements View.OnClickListener {
    public final MultiTypeAdapter owner;
    public final int position;

    public FaceSwapClickListener(MultiTypeAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position is stored first so the activity sees the new selection when handling the
        // click.
        owner.selectedPosition = this.position;
        ((FaceSwapActivity) owner.items).onItemClick(v);
    }
}
