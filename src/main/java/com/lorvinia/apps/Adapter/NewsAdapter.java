/*
 * Binds a list of day maps to item_news rows, writing each map's date and riqi values into two
 * text views. The row at index gets white text on green_5dp, and every other row gets black text
 * on f5_5dp. A click on a row passes its position and view to the listener given at construction.
 * setIndex only stores the new position, so the highlight moves only on rows bound after the
 * adapter is asked to redraw.
 */
package com.lorvinia.apps.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvinia.apps.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Day tabs: each map gives "date" (day number) and "riqi" (weekday). The tab at index is
 * highlighted and the others are plain.
 */
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {
    Context context;
    /**
     * The constructor replaces this empty list with the caller's list itself, so the caller's
     * later edits show up on the next redraw.
     */
    ArrayList<HashMap<String, Object>> datas = new ArrayList<>();
    /**
     * Starts at 0, so the first tab is highlighted until setIndex is called.
     */
    int index = 0;
    OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onClick(int i, View view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_content;
        TextView tv_date;
        TextView tv_riqi;

        public ViewHolder(View view) {
            super(view);
            this.ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
            this.tv_date = (TextView) view.findViewById(R.id.tv_date);
            this.tv_riqi = (TextView) view.findViewById(R.id.tv_riqi);
        }
    }

    public NewsAdapter(Context context, ArrayList<HashMap<String, Object>> arrayList, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        this.datas = arrayList;
    }

    public int getItemCount() {
        return this.datas.size();
    }

    /**
     * i is final so the click listener keeps the position this row was bound at.
     */
    public void onBindViewHolder(ViewHolder viewHolder, @SuppressLint({"RecyclerView"}) final int i) {
        // String concatenation turns a missing key's null into the text "null".
        viewHolder.tv_date.setText("" + this.datas.get(i).get("date"));
        viewHolder.tv_riqi.setText("" + this.datas.get(i).get("riqi"));
        // One colour serves both text views, so the two texts always match the row's highlighted
        // or plain state.
        int color = this.context.getResources().getColor(i == this.index ? R.color.white : R.color.black);
        viewHolder.tv_date.setTextColor(color);
        viewHolder.tv_riqi.setTextColor(color);
        viewHolder.ll_content.setBackgroundResource(i == this.index ? R.drawable.green_5dp : R.drawable.f5_5dp);
        // A new listener is set on every bind, so a reused row never keeps the position it was
        // bound at before.
        viewHolder.ll_content.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                NewsAdapter.this.onItemClickListener.onClick(i, view);
            }
        });
    }

    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_news, viewGroup, false));
    }

    public void setIndex(int i) {
        this.index = i;
    }
}
