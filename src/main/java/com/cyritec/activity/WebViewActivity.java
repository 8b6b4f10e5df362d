/*
 * Builds a themed screen that loads the "link" extra into a WebView with JavaScript switched on.
 * The "title" extra is shown above the page, and the "powerdBy" line appears only when it is
 * given. The progress bar hides once a page finishes loading. The theme and the toolbar colour
 * both come from the "pref_current_theme" preference, read with a default of 0. Leaving by up or
 * back plays the same slide-right exit animation.
 */
package com.cyritec.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyritec.R;
import com.cyritec.constant.Constants;
import com.cyritec.shared.SharedPreferencesHelper;

/**
 * Shows a web page inside the app: extras "title", "link" and, where a source is named,
 * "powerdBy".
 */
public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTheme has to run before setContentView; otherwise the layout's views are inflated
        // with the manifest theme instead of the chosen one.
        setTheme(Constants.GET_STYLE((Integer) SharedPreferencesHelper.get(this, "pref_current_theme", 0)));
        setContentView(R.layout.activity_web_view);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        ((TextView) findViewById(R.id.web_title)).setText(getIntent().getStringExtra("title"));
        String powerdBy = getIntent().getStringExtra("powerdBy");
        TextView txtPoweredBy = findViewById(R.id.web_powered_by);
        if (TextUtils.isEmpty(powerdBy)) {
            // GONE rather than INVISIBLE, so a missing or empty source takes no room in the
            // layout.
            txtPoweredBy.setVisibility(View.GONE);
        } else {
            txtPoweredBy.setText(powerdBy);
        }

        ProgressBar progressBar = findViewById(R.id.web_progress);
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Setting a WebViewClient keeps followed links inside this view, so this can fire
                // once per page; the bar is never shown again.
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("link"));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        // Up is routed through onBackPressed, so both ways out share the slide animation.
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The preference is reread on every start, so the toolbar colour follows a theme that was
        // changed while this screen was in the background.
        int theme = (Integer) SharedPreferencesHelper.get(this, "pref_current_theme", 0);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(Constants.GET_TOOLBAR(theme)));
    }
}
