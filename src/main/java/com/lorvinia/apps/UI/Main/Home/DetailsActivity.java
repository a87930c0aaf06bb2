/*
 * Shows a title bar with a back button over a web view. It sets the title from the title extra,
 * then hands the web view to load, which opens the url extra here. Subclasses override load to
 * show other content in the same screen.
 */
package com.lorvinia.apps.UI.Main.Home;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorvinia.apps.R;
import com.lorvinia.apps.UI.Basic.BasicActivity;

/**
 * Web page of the extra url, titled by the extra title.
 */
public class DetailsActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before setBarHeight, because the padding step reads the first
        // child of the content view.
        setContentView(R.layout.activity_web);
        setBarHeight();
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        // load runs last, after the title is set, so an override sees the screen fully built.
        load((WebView) findViewById(R.id.web_view));
    }

    /**
     * What the page shows: here the extra url.
     */
    protected void load(WebView webView) {
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
