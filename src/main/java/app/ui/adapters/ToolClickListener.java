/*
 * Handles a tap on a home tool row. It stores its position as the selection, reads the tool back
 * from the fragment's toolsAdapter, and logs a HOME event named after the tool code. It then opens
 * face swap for the face swap code and the tool screen for any other code.
 */
package app.ui.adapters;

import android.view.View;

import com.drasaza.imagegenerator.activity.MainActivity;
import com.drasaza.imagegenerator.activity.ui.home.HomeNewFragment;
import com.drasaza.imagegenerator.models.AIToolHomeModel;

import java.util.ArrayList;

import background.MultiTypeAdapter;

public final class ToolClickListener implements View.OnClickListener {
    public final MultiTypeAdapter adapter;
    public final int position;

    public ToolClickListener(MultiTypeAdapter multiTypeAdapter, int position) {
        this.adapter = multiTypeAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.adapter.selectedPosition = this.position;
        HomeNewFragment homeNewFragment = (HomeNewFragment) this.adapter.data;
        MultiTypeAdapter multiTypeAdapter = homeNewFragment.toolsAdapter;
        // The tool is read from toolsAdapter at its own selectedPosition, not from this.adapter at
        // this.position, so the two give the same item only when this listener's adapter is
        // toolsAdapter.
        AIToolHomeModel aIToolHomeModel = (AIToolHomeModel) ((ArrayList) multiTypeAdapter.items).get(multiTypeAdapter.selectedPosition);
        // A null entry skips both logging and navigation.
        if (aIToolHomeModel != null) {
            // The code is appended with no separator, so the code "FACE_SWAP" is logged as
            // "TOOL_FACE_SWAP".
            StringBuilder sb = new StringBuilder("TOOL_");
            sb.append(aIToolHomeModel.getCode());
            homeNewFragment.analytics.logEvent("HOME", ""+sb);
            // The comparison ignores case, so "face_swap" also opens face swap, with an empty
            // argument; every other code goes to openTool with the code and an empty second
            // argument.
            if (aIToolHomeModel.getCode().equalsIgnoreCase("FACE_SWAP")) {
                ((MainActivity) homeNewFragment.requireActivity()).openFaceSwap("");
            } else {
                ((MainActivity) homeNewFragment.requireActivity()).openTool(aIToolHomeModel.getCode(), "");
            }
        }
    }
}
