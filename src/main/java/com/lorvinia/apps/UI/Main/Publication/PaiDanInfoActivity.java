/*
 * Lays out activity_pai_dan_info under the fixed title, pads it below the status bar, and copies
 * five string extras into their text views. A missing extra leaves its view empty. Only the back
 * button reacts, and it closes the screen.
 */
package com.lorvinia.apps.UI.Main.Publication;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorvinia.apps.R;
import com.lorvinia.apps.UI.Basic.BasicActivity;

/**
 * A job's details from the extras name, money, address, text and nike_name.
 */
public class PaiDanInfoActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pai_dan_info);
        // Must follow setContentView, because it pads the first child of the content view.
        setBarHeight();
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("兼职详情");
        ((TextView) findViewById(R.id.tv_name)).setText(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.tv_money)).setText(getIntent().getStringExtra("money"));
        ((TextView) findViewById(R.id.tv_address)).setText(getIntent().getStringExtra("address"));
        ((TextView) findViewById(R.id.tv_text)).setText(getIntent().getStringExtra("text"));
        ((TextView) findViewById(R.id.tv_nike_name)).setText(getIntent().getStringExtra("nike_name"));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
