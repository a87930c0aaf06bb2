/*
 * Builds its two sides in the constructor, red on the left and blue on the right. Each side is a
 * centred white-text TextView with zero width and weight 1, so the two start as equal halves. The
 * increment methods add to a running count, reset both weights to count plus one and request
 * layout, so the split follows the counts. For example, left 3 and right 1 give weights 4 and 2,
 * which is two thirds and one third. The side texts start at "0" and are not changed here.
 */
package com.lorvinia.apps.UI.View;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Two-sided vote bar: a left and a right TextView whose widths follow the two values. A click on a
 * side is reported with that side's TextView.
 */
public class SinaSportLayout extends LinearLayout {
    private TextView left;
    private TextView right;
    private int leftValue;
    private int rightValue;

    public interface OnSinaSportListener {
        void onLeftClick(TextView mTextView);

        void onRightClick(TextView mTextView);
    }

    /**
     * The two-argument constructor is the one used when the view is inflated from a layout file.
     */
    public SinaSportLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        left = addSide(0xFFE53935);
        right = addSide(0xFF1E88E5);
    }

    private TextView addSide(int color) {
        TextView side = new TextView(getContext());
        side.setText("0");
        side.setTextColor(Color.WHITE);
        side.setGravity(Gravity.CENTER);
        side.setBackgroundColor(color);
        // A zero width with weight 1 makes each side's width come only from its share of the
        // weights.
        addView(side, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return side;
    }

    /**
     * Each side's weight is its value plus one, so both stay visible at zero.
     */
    private void updateWidths() {
        ((LayoutParams) left.getLayoutParams()).weight = leftValue + 1;
        ((LayoutParams) right.getLayoutParams()).weight = rightValue + 1;
        // The weights are changed in place on the existing LayoutParams, which alone does not
        // trigger a new measure, so a layout pass is requested.
        requestLayout();
    }

    /**
     * Calling this again replaces both click listeners; until it is called, the sides do nothing
     * on click.
     */
    public void setOnSinaSportListener(final OnSinaSportListener listener) {
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLeftClick(left);
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRightClick(right);
            }
        });
    }

    /**
     * Adds to the running count rather than setting it, then redoes both widths.
     */
    public void incrementLeftProgressValue(int value) {
        leftValue += value;
        updateWidths();
    }

    public int getLeftProgressValue() {
        return leftValue;
    }

    public void incrementRightProgressValue(int value) {
        rightValue += value;
        updateWidths();
    }

    public int getRightProgressValue() {
        return rightValue;
    }
}
