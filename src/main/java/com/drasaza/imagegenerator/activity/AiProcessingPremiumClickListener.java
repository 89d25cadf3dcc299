package com.drasaza.imagegenerator.activity;

import android.view.View;

/**
 * Premium button on the AI processing screen.
 */
public final class AiProcessingPremiumClickListener implements View.OnClickListener {
    // Reference to the AiProcessingActivity instance to interact with its views and functions.
    public final AiProcessingActivity aiProcessingActivity;

    // Constructor to initialize the premium click handler with the AiProcessingActivity instance.
    public AiProcessingPremiumClickListener(AiProcessingActivity aiProcessingActivity) {
        this.aiProcessingActivity = aiProcessingActivity;
    }

    // Called when the premium button is clicked, performing premium-specific actions.
    @Override
    public void onClick(View view) {
        aiProcessingActivity.analytics.logEvent("AI_PROCESSING", "PREMIUM");
        // The event is logged before the subscription screen opens (openGallery starts it).
        aiProcessingActivity.openGallery();
    }
}
