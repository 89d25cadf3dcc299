/*
 * On a tap, copies the HomeAdapter's extra string into b_2.B. It then passes the bound model to
 * the HomeNewFragment held in the adapter's list field.
 */
package app.ui.adapters;

import android.support.v4.media.session.b_2;
import android.view.View;

import com.drasaza.imagegenerator.activity.ui.home.HomeNewFragment;
import com.drasaza.imagegenerator.models.AIFaceswapModel;

public final class FaceswapModelClickListener implements View.OnClickListener {
    public final HomeAdapter owner;
    public final AIFaceswapModel model;

    public FaceswapModelClickListener(HomeAdapter homeAdapter, int position, AIFaceswapModel aIFaceswapModel) {
        this.owner = homeAdapter;
        this.model = aIFaceswapModel;
    }

    @Override
    public void onClick(View view) {
        // extra must be a String or null, or this cast throws. It is written before the fragment
        // is notified.
        b_2.B = (String) this.owner.extra;
        ((HomeNewFragment) this.owner.list).onModelSelected(this.model);
    }
}
