/*
 * Shows a course booking screen filled from the launching intent's name, jianjie, weizhi and
 * banqiu extras. Two option rows act as a single choice: clicking one gives it the green outline
 * and resets the other to white. The booking button shows a dialog whose confirm button closes the
 * screen, as the back icon also does.
 */
package com.lorvinia.apps.UI.Main.Publication;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvinia.apps.R;
import com.lorvinia.apps.UI.Basic.BasicActivity;
import com.lorvinia.apps.UI.View.MyDialog;

public class YuYueActivity extends BasicActivity {

    private TextView tv_title;
    private TextView tv_name;
    private TextView tv_jianjie;
    private TextView tv_weizhi;
    private TextView tv_banji_qiule;
    private LinearLayout ll_1;
    private LinearLayout ll_2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yu_yue);
        // Extras are read once here; a missing key gives null.
        String name = getIntent().getStringExtra("name");
        String jianjie = getIntent().getStringExtra("jianjie");
        String weizhi = getIntent().getStringExtra("weizhi");
        String banqiu = getIntent().getStringExtra("banqiu");
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_yuyue).setOnClickListener(this);
        ll_1 = (LinearLayout) findViewById(R.id.ll_1);
        ll_1.setOnClickListener(this);
        ll_2 = (LinearLayout) findViewById(R.id.ll_2);
        ll_2.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_jianjie = (TextView) findViewById(R.id.tv_jianjie);
        tv_banji_qiule = (TextView) findViewById(R.id.tv_banji_qiule);
        tv_weizhi = (TextView) findViewById(R.id.tv_weizhi);
        tv_title.setText("预约课程");
        tv_name.setText(name);
        tv_jianjie.setText(jianjie);
        tv_weizhi.setText(weizhi);
        tv_banji_qiule.setText(banqiu);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_yuyue:
                // Nothing is sent from here, and which option row is highlighted is never read.
                new MyDialog(YuYueActivity.this).builder().setTitle(getResourcesString(R.string.hint)).setMsg("预约成功，请保持通话畅通")
                .setPositiveButton("确定", R.color.white, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).show();
                break;
            // Clicking the highlighted row again keeps it highlighted; this code sets no starting
            // highlight for either row.
            case R.id.ll_1:
                ll_1.setBackground(getResources().getDrawable(R.drawable.green_bg_1dp_r_8dp));
                ll_2.setBackground(getResources().getDrawable(R.drawable.white_8dp));
                break;
            case R.id.ll_2:
                ll_1.setBackground(getResources().getDrawable(R.drawable.white_8dp));
                ll_2.setBackground(getResources().getDrawable(R.drawable.green_bg_1dp_r_8dp));
                break;
        }
    }

}
