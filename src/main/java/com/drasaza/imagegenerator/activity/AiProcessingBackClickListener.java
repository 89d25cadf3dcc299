package com.drasaza.imagegenerator.activity;

import android.view.View;

public final class AiProcessingBackClickListener implements View.OnClickListener {
    // Reference to the AiProcessingActivity instance to enable interaction with its views and functions.
    public final AiProcessingActivity aiProcessingActivity;

    // Constructor to initialize the back click handler with the AiProcessingActivity instance.
    public AiProcessingBackClickListener(AiProcessingActivity aiProcessingActivity) {
        this.aiProcessingActivity = aiProcessingActivity;
    }

    // Called when the back button of the activity is clicked. Triggers the back press action.
    @Override
    public void onClick(View view) {
        aiProcessingActivity.onBackPressed();
    }
}
