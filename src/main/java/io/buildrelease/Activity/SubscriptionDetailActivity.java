/*
 * Shows the subscription detail layout and nothing else; no data is loaded and no input is handled
 * here.
 */
package io.buildrelease.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import io.buildrelease.R;

public class SubscriptionDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_detail);
    }
}
