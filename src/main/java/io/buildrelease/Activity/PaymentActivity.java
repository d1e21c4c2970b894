/*
 * Opens a payment page inside the app by issuing a POST to a given address with the supplied body,
 * keeping navigation within a WebView and closing through the up arrow.
 */
package io.buildrelease.Activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import io.buildrelease.R;

/**
 * Posts the form-encoded "postdata" extra to the "url" extra inside a WebView.
 */
public class PaymentActivity extends AppCompatActivity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Payment");
        }
        String url = getIntent().getStringExtra("url");
        // Both extras are required, because postdata is converted with getBytes(), which throws on
        // null.
        String postdata = getIntent().getStringExtra("postdata");

        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links and redirects inside this WebView instead of
        // handing them to a browser app.
        webView.setWebViewClient(new WebViewClient());
        // getBytes() uses the platform default charset, which is UTF-8 on Android.
        webView.postUrl(url, postdata.getBytes());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
