/*
 * Mutable holder for the activity a callback works on.
 */
package holders;

import android.app.Activity;

/**
 * The screen a callback acts on.
 */
public class ActivityHolder {
    public Activity activity;
}
