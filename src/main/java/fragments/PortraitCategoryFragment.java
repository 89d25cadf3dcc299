package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.drasaza.imagegenerator.R;

/**
 * One portrait (face-swap) category page; its "position" argument is the category's index.
 */
public class PortraitCategoryFragment extends Fragment {
    public String categoryCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_category, container, false);
    }
}
