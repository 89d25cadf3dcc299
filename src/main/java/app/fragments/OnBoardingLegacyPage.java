/*
 * Carries two drawable ids and two strings through the fragment arguments. create() packs them
 * into a Bundle, onCreate unpacks them into fields, and onCreateView binds them to the page's
 * views. Keeping them in the arguments rather than only in fields means they come back when the
 * system recreates the fragment.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.drasaza.imagegenerator.R;

import app.ui.ClickDispatcher;

/**
 * An onboarding page with a background image, a scroller image, a title and a description; its
 * next button (ClickDispatcher 24) advances.
 */
public class OnBoardingLegacyPage extends Fragment {
    public int imageRes, scrollerRes;
    public String title, description;
    public View contentView, loadingView;

    /**
     * image and scroller are drawable resource ids, passed to setImageResource when the view is
     * built.
     */
    public static OnBoardingLegacyPage create(int image, int scroller, String title, String description) {
        OnBoardingLegacyPage fragment = new OnBoardingLegacyPage();
        Bundle args = new Bundle();
        args.putInt("image", image);
        args.putInt("scroller", scroller);
        args.putString("title", title);
        args.putString("description", description);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: resource ids of 0 and null strings.
        if (getArguments() != null) {
            imageRes = getArguments().getInt("image");
            scrollerRes = getArguments().getInt("scroller");
            title = getArguments().getString("title");
            description = getArguments().getString("description");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onboarding_page, container, false);
        // contentView and loadingView are only looked up here; this class never changes their
        // visibility.
        contentView = view.findViewById(R.id.pageContent);
        loadingView = view.findViewById(R.id.pageLoading);
        ((ImageView) view.findViewById(R.id.pageImage)).setImageResource(imageRes);
        ((ImageView) view.findViewById(R.id.pageScroller)).setImageResource(scrollerRes);
        ((TextView) view.findViewById(R.id.pageTitle)).setText(title);
        ((TextView) view.findViewById(R.id.pageDescription)).setText(description);
        // The dispatcher receives this page, so its public fields are within reach.
        view.findViewById(R.id.pageNext).setOnClickListener(new ClickDispatcher(this, 24));
        return view;
    }
}
