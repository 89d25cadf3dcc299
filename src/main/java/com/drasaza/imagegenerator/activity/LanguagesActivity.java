/*
 * Shows the language picker. onCreate inflates the layout, checks every required view, and stores
 * the ones it uses in a LanguagesViews holder. It reads whether it was opened from the splash
 * flow, builds the API service, then loads the language list. loadLanguages switches between the
 * list, with an optional ad banner, and a no-network layout, and starts an asynchronous language
 * request only when online. The splash flag hides the back button, blocks system back and relabels
 * the done button.
 */
package com.drasaza.imagegenerator.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.drasaza.imagegenerator.R;
import com.google.android.material.button.MaterialButton;

import java.util.List;

import app.ads.AdManager;
import app.ads.Analytics;
import api.ApiService;
import api.RetrofitHolder;
import binding.LanguagesViews;
import callbacks.LanguageCallback;
import app.ui.adapters.StyleAdapter;
import base.BaseActivity;
import localization.Localizer;
import network.NetworkUtils;

public class LanguagesActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;
    public LanguagesViews binding;
    public ApiService apiService;
    public StyleAdapter languageAdapter;
    public boolean fromSplash = false;
    /**
     * Raw list; nothing in this class assigns it.
     */
    public List languages;

    /**
     * Called from onCreate, so binding and apiService must already be set. The retry listener in
     * onCreate is given the activity, so it can call this again.
     */
    public final void loadLanguages() {
        if (NetworkUtils.isConnected(this)) {
            this.binding.languageList.setVisibility(View.VISIBLE);
            this.binding.noNetLayout.setVisibility(View.GONE);
            this.binding.bannerContainer.setVisibility(View.VISIBLE);
            // The banner container is made visible first and then hidden again when ads are off.
            // The banner is loaded into the screens_ad_frame view, not into bannerContainer
            // itself.
            if (AdManager.enabled) {
                AdManager.loadBanner(this, (ViewGroup) findViewById(R.id.screens_ad_frame), R.layout.ad_native_banner);
            } else {
                this.binding.bannerContainer.setVisibility(View.GONE);
            }
            this.apiService.getLanguages().enqueue(new LanguageCallback(this, 11));
            return;
        }
        // Offline, no request is made and only the no-network layout stays visible.
        this.binding.bannerContainer.setVisibility(View.GONE);
        this.binding.languageList.setVisibility(View.GONE);
        this.binding.noNetLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onBackPressed() {
        // When opened from the splash flow, back presses are ignored, so the user can only leave
        // through the done or next button.
        if (!this.fromSplash) {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        android.support.v4.media.session.b_2.g(getWindow());

        // Inflated without a parent so the root can be cast to ConstraintLayout and set as the
        // content view once every required view is found.
        View inflate = getLayoutInflater().inflate(R.layout.activity_languages, null, false);
        // missingId always holds the ID being checked, so the exception at the end names the first
        // view that is absent. Each check runs only after the previous one succeeded.
        int missingId = R.id.banner_container;
        RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.banner_container);
        if (relativeLayout != null) {
            missingId = R.id.done_language_tv;
            TextView textView = (TextView) inflate.findViewById(R.id.done_language_tv);
            if (textView != null) {
                missingId = R.id.error_back_iv;
                ImageView imageView = (ImageView) inflate.findViewById(R.id.error_back_iv);
                if (imageView != null) {
                    missingId = R.id.language_title_tv;
                    if ((TextView) inflate.findViewById(R.id.language_title_tv) != null) {
                        missingId = R.id.loading_circle;
                        if ((LottieAnimationView) inflate.findViewById(R.id.loading_circle) != null) {
                            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                            missingId = R.id.no_net_layout;
                            RelativeLayout relativeLayout2 = (RelativeLayout) inflate.findViewById(R.id.no_net_layout);
                            if (relativeLayout2 != null) {
                                missingId = R.id.retry_btn;
                                MaterialButton materialButton = (MaterialButton) inflate.findViewById(R.id.retry_btn);
                                if (materialButton != null) {
                                    missingId = R.id.retry_layout;
                                    if ((TextView) inflate.findViewById(R.id.retry_layout) != null) {
                                        missingId = R.id.rv_languages;
                                        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.rv_languages);
                                        if (recyclerView != null) {
                                            missingId = R.id.shadow_header;
                                            if ((RelativeLayout) inflate.findViewById(R.id.shadow_header) != null) {
                                                // Only six of the checked views are kept. The title,
                                                // loading circle, retry text and shadow header are
                                                // checked for presence but not stored.
                                                LanguagesViews views = new LanguagesViews();
                                                views.bannerContainer = relativeLayout;
                                                views.doneText = textView;
                                                views.backButton = imageView;
                                                views.noNetLayout = relativeLayout2;
                                                views.retryButton = materialButton;
                                                views.languageList = recyclerView;
                                                this.binding = views;
                                                setContentView(constraintLayout);
                                                Analytics.getInstance(this).logScreen("LANGUAGES");
                                                // Defaults to false, which also covers launches from
                                                // settings.
                                                this.fromSplash = getIntent().getBooleanExtra("isSplash", false);
                                                this.apiService = RetrofitHolder.getRetrofit().create(ApiService.class);
                                                if (this.fromSplash) {
                                                    this.binding.backButton.setVisibility(View.GONE);
                                                } else {
                                                    this.binding.backButton.setVisibility(View.VISIBLE);
                                                }
                                                // Runs after the back button's visibility is set but
                                                // before the listeners are attached, so no click can
                                                // reach them before the first load starts.
                                                loadLanguages();

                                                this.binding.retryButton.setOnClickListener(new RetryClickListener(this));

                                                // The done text starts hidden.
                                                this.binding.doneText.setVisibility(View.GONE);

                                                this.binding.doneText.setOnClickListener(new LanguageSelectClickListener(this, 0));

                                                this.binding.backButton.setOnClickListener(new LanguageSelectClickListener(this, 1));

                                                ((TextView) findViewById(R.id.language_title_tv)).setText(Localizer.translate("languages"));

                                                // The done button reads "next" in the splash flow
                                                // and "save" otherwise. Both strings are translated
                                                // at runtime.
                                                if (this.fromSplash) {
                                                    ((TextView) findViewById(R.id.done_language_tv)).setText(Localizer.translate("next"));
                                                    return;
                                                } else {
                                                    ((TextView) findViewById(R.id.done_language_tv)).setText(Localizer.translate("save"));
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing. The message carries the resource name of
        // missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
