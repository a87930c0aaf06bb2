package com.lorvinia.apps.UI.Splash;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorvinia.apps.R;
import com.lorvinia.apps.UI.Basic.BasicActivity;

/**
 * A news item's HTML from the extra context, titled by the extra title.
 */
public class HtmlWebActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        setBarHeight();
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        ((WebView) findViewById(R.id.web_view)).loadDataWithBaseURL(null, getIntent().getStringExtra("context"), "text/html", "utf-8", null);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
