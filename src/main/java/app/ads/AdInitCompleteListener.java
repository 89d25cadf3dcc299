/*
 * Completion callback for the Mobile Ads SDK initialization. It keeps the activity it was built
 * with, and its completion method does not read the status it receives.
 */
package app.ads;

import android.app.Activity;

import com.drasaza.imagegenerator.Application;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdInitCompleteListener implements OnInitializationCompleteListener {

    /**
     * The activity whose Application object the completion callback refers to.
     */
    public final Activity activity;

    public AdInitCompleteListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        if (1 == 0) {
            ((Application) activity.getApplication()).getClass();
        }
    }
}
