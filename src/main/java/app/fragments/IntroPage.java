/*
 * Inflates one layout and hangs a ClickDispatcher of kind 23 on its next button. shown starts
 * false and nothing in this class sets it.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.drasaza.imagegenerator.R;

import app.ui.ClickDispatcher;

/**
 * The first onboarding page; its next button (ClickDispatcher 23) marks it shown and advances.
 */
public class IntroPage extends Fragment {
    public boolean shown = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_intro_page, container, false);
        // The dispatcher receives this page itself, so it can reach the public shown field.
        view.findViewById(R.id.introNext).setOnClickListener(new ClickDispatcher(this, 23));
        return view;
    }
}
