/*
 * Handles a tap on one face-swap model in a FaceswapAdapter row. A tap on the model whose code
 * already equals b_2.C is ignored when the adapter highlights selection. Otherwise the adapter's
 * selected code and index are updated before the model goes to the adapter's dialog.
 */
package app.ui.adapters;

import android.support.v4.media.session.b_2;
import android.view.View;

import app.listeners.FaceswapSelectionListener;

import com.drasaza.imagegenerator.models.AIFaceswapModel;

import java.util.Objects;

public final class AIFaceswapClickListener implements View.OnClickListener {
    public final FaceswapAdapter owner;
    public final AIFaceswapModel model;
    public final int position;

    public AIFaceswapClickListener(FaceswapAdapter owner, AIFaceswapModel model, int position) {
        this.owner = owner;
        this.model = model;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        FaceswapAdapter adapter = this.owner;
        // Objects.equals also treats two nulls as equal, so a null b_2.C matches a model with a
        // null code.
        if (adapter.highlightSelected && Objects.equals(b_2.C, this.model.getCode())) {
            return;
        }
        b_2.B = adapter.selectedCode;
        adapter.selectedIndex = this.position;
        ((FaceswapSelectionListener) adapter.dialog).onModelSelected(this.model);
    }
}
