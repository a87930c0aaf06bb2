/*
 * Shows a feedback form: onCreate inflates the layout, sets the header text and sends back and
 * submit taps to onClick. Submit only checks whether the text box holds anything. Empty input gets
 * a toast; otherwise a non-cancelable dialog appears, and its confirm button closes the screen.
 */
package com.lorvinia.apps.UI.Main.Home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvinia.apps.R;
import com.lorvinia.apps.UI.Basic.BasicActivity;
import com.lorvinia.apps.UI.View.MyDialog;

public class FanKuiActivity extends BasicActivity{
    private TextView tv_title;
    private EditText editText;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_tijiao:
                // TextUtils.isEmpty tests for length zero, so a lone space counts as filled in and
                // reaches the dialog.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    showToast("请填写资料");
                } else {
                    new MyDialog(this)
                            .builder()
                            .setTitle("提示")
                            .setMsg("已提交,", R.color.black)
                            .setPositiveButton(getResources().getString(R.string.confirm),R.color.white, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Finishing inside the confirm listener, rather than right
                                    // after show(), keeps the form on screen until the user
                                    // confirms.
                                    finish();
                                }
                            })
                            .setCancelable(false)
                            .show();
                }

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fan_kui);
        setBarHeight();
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_tijiao).setOnClickListener(this);
        // onClick reads editText when submit is tapped, so it has to be bound here in onCreate.
        editText = findViewById(R.id.editText);

        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("问题反馈");
    }
}
