/*
 * Lays out activity_info under a fixed title and pads it below the status bar. It copies six
 * string extras into matching text views; a missing extra gives null, which a TextView shows as
 * empty. The back button closes the screen, and the booking button passes a reshaped subset of the
 * extras on.
 */
package com.lorvinia.apps.UI.Main.Publication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorvinia.apps.R;
import com.lorvinia.apps.UI.Basic.BasicActivity;

/**
 * A coach's details from the extras banji, qiulei, name, jianjie, date and changdi. The booking
 * button opens YuYueActivity.
 */
public class InfoActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        // Must follow setContentView, since it pads the first child of the content view.
        setBarHeight();
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_yuyue).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("教练详情");
        ((TextView) findViewById(R.id.tv_name)).setText(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.tv_qiulei)).setText(getIntent().getStringExtra("qiulei"));
        ((TextView) findViewById(R.id.tv_banji)).setText(getIntent().getStringExtra("banji"));
        ((TextView) findViewById(R.id.tv_jianjie)).setText(getIntent().getStringExtra("jianjie"));
        ((TextView) findViewById(R.id.tv_date)).setText(getIntent().getStringExtra("date"));
        ((TextView) findViewById(R.id.tv_changdi)).setText(getIntent().getStringExtra("changdi"));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_yuyue:
                // The extras are renamed on the way: changdi is passed as weizhi, and banji and
                // qiulei are joined with one space into banqiu, so "A" and "B" give "A B". A
                // missing one appears as "null" in that joined text. The date extra is not passed
                // on.
                startActivity(new Intent(this, YuYueActivity.class)
                        .putExtra("name", getIntent().getStringExtra("name"))
                        .putExtra("jianjie", getIntent().getStringExtra("jianjie"))
                        .putExtra("weizhi", getIntent().getStringExtra("changdi"))
                        .putExtra("banqiu", getIntent().getStringExtra("banji") + " " + getIntent().getStringExtra("qiulei")));
                break;
        }
    }
}
