package com.drasaza.imagegenerator.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.drasaza.imagegenerator.R;

/**
 * The subscription (Pro) screen.
 */
public class SubscriptionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);
    }
}
