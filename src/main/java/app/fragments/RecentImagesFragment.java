/*
 * Lists the device's images, newest modified first, in a three-column grid. It queries MediaStore
 * once when the view is created and copies each row's title and file path into a
 * GalleryImageItemModel. A tap, when b_2.A is false, takes the adapter's selected item. If the
 * module is "ACTIVITY_RESULT", the file path goes back to the host GalleryActivity; for any other
 * module, an interstitial is shown first and an ActivityCallback continues from there. Any
 * exception while opening is caught and dropped, so a failed tap does nothing visible.
 */
package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.ads.Analytics;
import app.callbacks.ActivityCallback;
import background.MultiTypeAdapter;
import handlers.ViewClickHandler;

import com.drasaza.imagegenerator.R;
import com.drasaza.imagegenerator.activity.GalleryActivity;
import com.drasaza.imagegenerator.models.GalleryImageItemModel;

import java.util.ArrayList;

public class RecentImagesFragment extends Fragment implements ViewClickHandler {
    public String imageUrl;
    public String module;
    public MultiTypeAdapter adapter;
    public Analytics analytics;
    public ArrayList<GalleryImageItemModel> recentImages;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            module = getArguments().getString("module");
            // Unlike the demo page, image_url has no default here and is null when the key is
            // missing.
            imageUrl = getArguments().getString("image_url");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recent_images, container, false);
        requireActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        analytics = Analytics.getInstance(requireContext());
        analytics.logScreenView("RECENT_IMAGES_TAB");
        RecyclerView recyclerView = view.findViewById(R.id.recyclerViewRecent);

        Context context = getContext();
        // _ID is requested but never read below; only DATA, which is the file path, and TITLE are
        // copied.
        String[] projection = {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.TITLE,
            MediaStore.MediaColumns._ID
        };

        // A null selection returns every image, and the sort puts the most recently modified
        // first. For example, a file edited today comes before one edited last week.
        Cursor cursor = context.getContentResolver().query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection,
            null,
            null,
            MediaStore.Images.Media.DATE_MODIFIED + " DESC"
        );

        recentImages = new ArrayList<>();
        // On an empty result moveToFirst() fails and isAfterLast() is already true, so the loop is
        // skipped and the list stays empty.
        cursor.moveToFirst();
        while (!cursor.isAfterLast())
        {
            // Column indexes are looked up on every row, although they do not change from row to
            // row.
            int dataIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            int titleIndex = cursor.getColumnIndex(MediaStore.MediaColumns.TITLE);
            String title = cursor.getString(titleIndex);
            String filePath = cursor.getString(dataIndex);
            recentImages.add(new GalleryImageItemModel(title, filePath));
            cursor.moveToNext();
        }
        // The cursor is closed once every row has been copied, so the list no longer depends on
        // it.
        cursor.close();

        // This fragment is passed as the adapter's click handler, so taps reach onItemClick below.
        adapter = new MultiTypeAdapter(recentImages, this);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());

        return view;
    }

    public void openSelectedRecent()
    {
        // Everything from reading the selection through to launching the next step is inside this
        // try. A bad cast, an out-of-range position or a missing module ends the tap silently.
        try {
            GalleryImageItemModel selectedImage = null;
            ArrayList<GalleryImageItemModel> list = (ArrayList<GalleryImageItemModel>) adapter.items;
            if (list == null || list.isEmpty() == true)
            {
                selectedImage = null;
            }
            else
            {
                // selectedPosition must lie between 0 and size minus 1; any other value throws,
                // and the catch below absorbs it.
                selectedImage = list.get(adapter.selectedPosition);
            }

            if (selectedImage == null)
            {
                return;
            }

            analytics.logEvent("RECENT_IMAGES", "NEXT");

            if (module.equalsIgnoreCase("ACTIVITY_RESULT"))
            {
                // Hand the chosen file path back to the calling activity
                Activity activity = (GalleryActivity) requireActivity();
                Intent intent = new Intent();
                // Only the file path is returned; there is no isDemo extra, unlike the demo page.
                intent.putExtra("url", selectedImage.getFilePath());
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
            else
            {
                // Same hand-off as the demo page, but with code 27 and a GalleryImageItemModel
                // instead of a demo image.
                AdManager.showInterstitialAd(
                    requireActivity(),
                    new ActivityCallback(this, false, selectedImage, 27),
                    "gallery"
                );
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onItemClick(View view)
    {
        // The same static flag as on the demo page gates the tap.
        if (android.support.v4.media.session.b_2.A == false)
        {
            openSelectedRecent();
        }
    }
}
