/*
 * Shows a three-column grid of demo images requested from the API, with a panel that replaces the
 * grid when there is no connection. The fragment's images list is the adapter's items list, and
 * the request's response goes to a MultiCallbackAdapter built with this fragment. A tap, when
 * b_2.A is false, takes the adapter's selected item. If the module argument is "ACTIVITY_RESULT",
 * the image URL goes back to the host GalleryActivity as the activity result. For any other
 * module, an interstitial is shown first and an ActivityCallback carrying the image continues from
 * there.
 */
package app.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.ads.Analytics;
import app.callbacks.ActivityCallback;
import localization.Localizer;
import api.ApiService;
import network.NetworkUtils;
import api.RetrofitHolder;
import background.MultiTypeAdapter;
import handlers.ViewClickHandler;

import com.drasaza.imagegenerator.R;
import com.drasaza.imagegenerator.activity.GalleryActivity;
import com.drasaza.imagegenerator.activity.MultiCallbackAdapter;
import com.drasaza.imagegenerator.models.DemoImagesModel;

import java.util.ArrayList;
import java.util.List;

public class DemoImagesFragment extends Fragment implements ViewClickHandler
{
    public List images;
    public MultiTypeAdapter adapter;
    public ApiService api;
    public String imageUrl;
    public String module;
    public Analytics analytics;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Arguments are optional. image_url falls back to an empty string, but module has no
        // default and stays null when it is missing.
        if (getArguments() != null)
        {
            module = getArguments().getString("module");
            imageUrl = getArguments().getString("image_url", "");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_demo_images, container, false);
        requireActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        analytics = Analytics.getInstance(requireContext());
        analytics.logScreenView("DEMO_IMAGES_TAB");
        api = RetrofitHolder.getRetrofit().create(ApiService.class);
        // The adapter's items field is this same list object, so whatever lands in images is what
        // the grid shows; selectedPosition 0 preselects the first image.
        images = new ArrayList();
        MultiTypeAdapter demoAdapter = new MultiTypeAdapter(6);
        demoAdapter.selectedPosition = 0;
        demoAdapter.items = images;
        demoAdapter.data = this;
        adapter = demoAdapter;
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The request is enqueued before the connectivity check below, so it is sent even when the
        // no-internet panel ends up shown.
        api.getDemoImages().enqueue(new MultiCallbackAdapter(this, 13));

        // Only one of the no-internet panel and the grid is visible at a time, based on
        // connectivity when the view is created.
        if (NetworkUtils.isNetworkAvailable(requireContext()) == false)
        {
            view.findViewById(R.id.constraintNoInternet).setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            return view;
        } else
        {
            view.findViewById(R.id.constraintNoInternet).setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        return view;
    }

    public void openSelectedDemo()
    {
        // Connectivity is checked again at tap time, because it may have changed since the view
        // was built.
        if (NetworkUtils.isNetworkAvailable(requireContext()) == false)
        {
            Toast.makeText(requireContext(), Localizer.getString("no_internet_connection"), Toast.LENGTH_SHORT).show();
            return;
        }

        DemoImagesModel selectedImage;
        // An empty list gives no selection and returns; otherwise the item at selectedPosition is
        // used, for example position 2 of 9 images is the third image.
        if (((List) adapter.items).size() <= 0)
        {
            selectedImage = null;
        } else
        {
            selectedImage = (DemoImagesModel) ((List) adapter.items).get(adapter.selectedPosition);
        }
        if (selectedImage == null)
        {
            return;
        }

        analytics.logEvent("DEMO_IMAGES", "NEXT");

        // Comparison ignores case, so "activity_result" also returns the image. The host must be a
        // GalleryActivity, or the cast throws ClassCastException.
        if (module.equalsIgnoreCase("ACTIVITY_RESULT"))
        {
            // Hand the chosen demo image back to the calling activity
            Activity activity = (GalleryActivity) requireActivity();
            Intent intent = new Intent();
            intent.putExtra("url", selectedImage.getImage());
            // isDemo marks the URL as a demo image; the recent-images page sends only "url".
            intent.putExtra("isDemo", true);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else
        {
            // The "gallery" placement is passed to the interstitial, and the callback built with
            // this fragment, the selected image and code 29 carries the flow on from there.
            AdManager.showInterstitialAd(
                requireActivity(),
                new ActivityCallback(this, false, selectedImage, 29),
                "gallery"
            );
        }
    }

    @Override
    public void onItemClick(View view)
    {
        // A tap only opens the image while the static flag A is false.
        if (android.support.v4.media.session.b_2.A == false)
        {
            openSelectedDemo();
        }
    }
}
