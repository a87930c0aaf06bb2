/*
 * Wraps an Android Dialog built from the dialog_my layout and keeps its title, message and button
 * views so the chained setters can fill them. builder must run before any setter or show, since it
 * inflates the layout and creates the dialog; until then those fields are null.
 */
package com.lorvinia.apps.UI.View;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lorvinia.apps.R;

/**
 * Message dialog with one positive button: new MyDialog(context).builder(), then the setters, then
 * show(). The button runs its listener and closes the dialog.
 */
public class MyDialog {
    private Context context;
    private Dialog dialog;
    private TextView tv_title;
    private TextView tv_msg;
    private TextView btn_pos;

    public MyDialog(Context context) {
        this.context = context;
    }

    public MyDialog builder() {
        // Inflated with no parent; the view then goes into the new dialog as its content.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_my, null);
        tv_title = view.findViewById(R.id.tv_title);
        tv_msg = view.findViewById(R.id.tv_msg);
        btn_pos = view.findViewById(R.id.btn_pos);
        dialog = new Dialog(context);
        dialog.setContentView(view);
        return this;
    }

    public MyDialog setTitle(String title) {
        tv_title.setText(title);
        return this;
    }

    public MyDialog setMsg(String msg) {
        tv_msg.setText(msg);
        return this;
    }

    /**
     * The colour is set first and then the text through the one-argument setMsg, so both paths
     * fill tv_msg the same way.
     */
    public MyDialog setMsg(String msg, int colorRes) {
        tv_msg.setTextColor(context.getResources().getColor(colorRes));
        return setMsg(msg);
    }

    public MyDialog setPositiveButton(String text, int colorRes, final View.OnClickListener listener) {
        btn_pos.setText(text);
        btn_pos.setTextColor(context.getResources().getColor(colorRes));
        // The listener runs before the dialog closes, so it still sees the dialog open.
        btn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * With false, the back key no longer closes the dialog; only the button's dismiss does.
     */
    public MyDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public MyDialog show() {
        dialog.show();
        return this;
    }
}
