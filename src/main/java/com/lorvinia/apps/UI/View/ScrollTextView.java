package com.lorvinia.apps.UI.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.List;

/**
 * Marquee text: after setList and startScroll it shows the lines one after another, every three
 * seconds, starting again after the last.
 */
public class ScrollTextView extends TextView {
    private List<String> list;
    private int index;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            setText(list.get(index));
            index = (index + 1) % list.size();
            postDelayed(this, 3000);
        }
    };

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public void startScroll() {
        removeCallbacks(next);
        index = 0;
        post(next);
    }
}
