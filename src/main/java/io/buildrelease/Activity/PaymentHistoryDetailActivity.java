/*
 * Shows the payment history detail layout; it has no fields, handlers or network calls of its own.
 */
package io.buildrelease.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import io.buildrelease.R;

public class PaymentHistoryDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_history_detail);
    }
}
