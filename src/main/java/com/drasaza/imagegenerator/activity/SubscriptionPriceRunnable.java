package com.drasaza.imagegenerator.activity;

import localization.Localizer;

/**
 * Runnable that writes the saving percent and the yearly plan's price per week into the
 * subscription screen, so it has to run on the UI thread.
 */
public final class SubscriptionPriceRunnable implements Runnable {

    // Holds the reference to the SubscriptionActivity instance.
    public final SubscriptionActivity activity;

    // Holds the savings percent that can be displayed in the UI.
    public final int savePercent;

    // Holds the currency details to be used in the UI.
    public final String currency;

    // Holds the price to be displayed in the UI.
    public final double price;

    // Constructor to initialize the class with required parameters.
    public SubscriptionPriceRunnable(SubscriptionActivity activity, int savePercent, String currency, double price) {
        this.activity = activity;
        this.savePercent = savePercent;
        this.currency = currency;
        this.price = price;
    }

    // Default run method to update UI elements with the provided pricing information.
    @Override
    public void run() {
        // Sets the text of the save percentage TextView.
        activity.savePercentText.setText("Save " + savePercent + "%");

        // The yearly plan's subtitle: its price per week, with the currency.
        activity.yearlySubtitleText.setText(Localizer.translate("only") + " " + currency + String.format("%.2f", price) + " " + "/" + Localizer.translate("week"));
    }
}
