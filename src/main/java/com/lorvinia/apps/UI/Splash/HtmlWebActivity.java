package com.lorvinia.apps.UI.Splash;

import android.webkit.WebView;

import com.lorvinia.apps.UI.Main.Home.DetailsActivity;

/**
 * A news item's HTML from the extra context, titled by the extra title.
 */
public class HtmlWebActivity extends DetailsActivity {

    @Override
    protected void load(WebView webView) {
        webView.loadDataWithBaseURL(null, getIntent().getStringExtra("context"), "text/html", "utf-8", null);
    }
}
