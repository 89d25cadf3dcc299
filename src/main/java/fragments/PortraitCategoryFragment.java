/*
 * Builds one two-column grid page of face-swap templates and sends a tapped template on to the
 * face-swap tool. onCreateView sets up the adapter, the header click and an observer on the
 * categories held by the parent fragment's CategoryViewModel. onModelSelected is the path a tap
 * takes back from the adapter.
 */
package fragments;

import android.os.Bundle;
import android.support.v4.media.session.b_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasaza.imagegenerator.R;
import com.drasaza.imagegenerator.activity.MainActivity;
import com.drasaza.imagegenerator.activity.ui.CategoryViewModel;
import com.drasaza.imagegenerator.models.AIFaceswapModel;

import java.util.ArrayList;
import java.util.List;

import app.fragments.CategoryObserver;
import app.fragments.DemoClickListener;
import app.listeners.FaceswapSelectionListener;
import app.ui.adapters.FaceswapAdapter;
import listeners.FaceswapListener;

/**
 * One portrait (face-swap) category page; its "position" argument is the category's index in the
 * tab's view model (CategoryObserver kind 0 fills the grid). A tap picks the photo for the
 * template next.
 */
public class PortraitCategoryFragment extends Fragment implements FaceswapListener, FaceswapSelectionListener {
    /**
     * The adapter receives this value when the view is created, so assigning the field afterwards
     * does not change what that adapter was given.
     */
    public String categoryCode;
    public int selectedIndex;
    public String title;
    public List models = new ArrayList();
    public FaceswapAdapter adapter;
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        // requireArguments throws if the fragment was created without arguments; a missing
        // "position" key reads as 0.
        selectedIndex = requireArguments().getInt("position");
        adapter = new FaceswapAdapter(models, this, categoryCode, false, false);
        recyclerView = view.findViewById(R.id.category_list);
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.category_top).setOnClickListener(new DemoClickListener(this));
        // Scoping the view model to the parent fragment gives every category page the same
        // instance. Observing with the view lifecycle owner drops the observer when this page's
        // view is destroyed.
        new ViewModelProvider(requireParentFragment()).get(CategoryViewModel.class).categories
                .observe(getViewLifecycleOwner(), new CategoryObserver(this, 0));
        return view;
    }

    @Override
    public void onModelSelected(AIFaceswapModel model) {
        // The template code is stored before openTool runs, so it is already in place when the
        // tool opens. The cast requires the host activity to be MainActivity.
        b_2.C = model.getCode();
        ((MainActivity) requireActivity()).openTool("FACE_SWAP", model.getImageUrl());
    }
}
