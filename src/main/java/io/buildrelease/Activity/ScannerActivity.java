/*
 * Runs a one-shot barcode scan, reports the first decoded code back to the starting activity, then
 * closes.
 */
package io.buildrelease.Activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import io.buildrelease.R;

/**
 * Scans one barcode and returns its text to the caller as the "data" extra.
 */
public class ScannerActivity extends AppCompatActivity {
    DecoratedBarcodeView barcodeView;

    BarcodeCallback callback = result -> {
        // The result is set before finish() so the caller receives it; leaving by the back button
        // instead ends with the default cancelled result.
        setResult(RESULT_OK, new Intent().putExtra("data", result.getText()));
        finish();
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Scan Barcode");
        }
        barcodeView = findViewById(R.id.barcodeView);
        // decodeSingle fires the callback for one decode only, so a second barcode cannot
        // overwrite the first.
        barcodeView.decodeSingle(callback);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // resume and pause follow the activity lifecycle, so the camera runs only while this
        // screen is in front.
        barcodeView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        barcodeView.pause();
    }
}
