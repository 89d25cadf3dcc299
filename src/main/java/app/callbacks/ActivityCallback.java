/*
 * Serves two roles chosen by kind. As a picker request, it opens PickImageActivity with the
 * options Bundle. As an AdFlowListener, it waits for the ad flow to end and then starts
 * AiProcessingActivity with the owner's module and image URL plus the chosen picture. options
 * changes type with the role: a Bundle for the picker, a GalleryImageItemModel for kinds 24 and
 * 27, and a DemoImagesModel for 29. A wrong pairing throws ClassCastException.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.drasaza.imagegenerator.activity.AiProcessingActivity;
import com.drasaza.imagegenerator.activity.GalleryAlbumItemActivity;
import com.drasaza.imagegenerator.features.featuresfoto.puzzle.photopicker.activity.PickImageActivity;
import com.drasaza.imagegenerator.models.DemoImagesModel;
import com.drasaza.imagegenerator.models.GalleryImageItemModel;

import app.ads.AdFlowListener;
import app.fragments.DemoImagesFragment;
import app.fragments.RecentImagesFragment;

/**
 * Kind picks the role. Kind 0 is the photo-picker request built by CoroutineUtils.createBuilder
 * (options holds the picker's Bundle). Kinds 24 (album picture), 27 (recent picture) and 29 (demo
 * picture) carry the gallery's choice to processing once the interstitial is over.
 */
public final class ActivityCallback implements AdFlowListener {
    /**
     * startActivityForResult uses this code, so the activity's onActivityResult must match it to
     * recognise the picker's answer.
     */
    public static final int REQUEST_CODE = 233;

    public final Object owner;
    public final boolean flag;
    public final Object options;
    public final int kind;

    /**
     * owner and options are only cast when used, and the cast depends on kind.
     */
    public ActivityCallback(Object owner, boolean flag, Object options, int kind) {
        this.owner = owner;
        this.flag = flag;
        this.options = options;
        this.kind = kind;
    }

    // Opens the picker with the options; the result comes back to the activity's onActivityResult.
    public void start(Activity activity) {
        Intent intent = new Intent(activity, PickImageActivity.class);
        // Every option is copied into the intent as an extra, and the limit is also written under
        // the picker's own key.
        intent.putExtras((Bundle) options);
        // The builders' MAX_COUNT is the picker's limit.
        intent.putExtra(PickImageActivity.KEY_LIMIT_MAX_IMAGE, ((Bundle) options).getInt("MAX_COUNT", 9));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onFlowStart() {
    }

    @Override
    public void onFlowEnd() {
        // All work happens here, after the ad; kind 0 and any unlisted kind do nothing.
        switch (kind) {
            case 24: {
                GalleryAlbumItemActivity activity = (GalleryAlbumItemActivity) owner;
                Intent intent = new Intent(activity, AiProcessingActivity.class);
                // The owner's fields are read when the flow ends, not when the picture was chosen.
                intent.putExtra("module", activity.module);
                intent.putExtra("image_url", activity.image_url);
                intent.putExtra("SELECTED_PHOTOS", ((GalleryImageItemModel) options).getFilePath());
                activity.startActivity(intent);
                break;
            }
            case 27: {
                RecentImagesFragment fragment = (RecentImagesFragment) owner;
                // The intent is built from requireActivity, which throws IllegalStateException if
                // the fragment is detached by the time the ad ends.
                Intent intent = new Intent(fragment.requireActivity(), AiProcessingActivity.class);
                intent.putExtra("module", fragment.module);
                intent.putExtra("image_url", fragment.imageUrl);
                intent.putExtra("SELECTED_PHOTOS", ((GalleryImageItemModel) options).getFilePath());
                fragment.startActivity(intent);
                break;
            }
            case 29: {
                DemoImagesFragment fragment = (DemoImagesFragment) owner;
                Intent intent = new Intent(fragment.requireActivity(), AiProcessingActivity.class);
                intent.putExtra("module", fragment.module);
                intent.putExtra("image_url", fragment.imageUrl);
                // Demo pictures send this flag and the demo image instead of SELECTED_PHOTOS.
                intent.putExtra("demoImages", true);
                intent.putExtra("demo_images_id", ((DemoImagesModel) options).getImage());
                fragment.startActivity(intent);
                break;
            }
            default:
                break;
        }
    }
}
