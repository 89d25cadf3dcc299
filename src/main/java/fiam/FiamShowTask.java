/*
 * An immutable bundle of what showing a message needs: the display, the banner binding to show,
 * and the activity to show it over.
 */
package fiam;

import android.app.Activity;

import banner.BannerBinding;

/**
 * One request to show a message binding over an activity (DispatchTask kind 13).
 */
public final class FiamShowTask {
    public final FiamDisplay display;
    public final BannerBinding binding;
    public final Activity activity;

    public FiamShowTask(FiamDisplay display, BannerBinding binding, Activity activity) {
        this.display = display;
        this.binding = binding;
        this.activity = activity;
    }
}
