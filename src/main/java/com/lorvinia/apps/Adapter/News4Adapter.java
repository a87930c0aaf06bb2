/*
 * Builds article rows from item_article_img out of maps keyed context, index and pic. Each row
 * shows the text, a tag made of # plus the entry of the five-entry name table chosen by index, and
 * an image Glide loads from the pic value. The list comes in through the constructor. Taps on
 * cl_context go to the listener with the row position.
 */
package com.lorvinia.apps.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvinia.apps.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

public class News4Adapter extends RecyclerView.Adapter<News4Adapter.ViewHolder> {
    Context context;
    ArrayList<HashMap<String, Object>> datas = new ArrayList<>();
    /**
     * Tag table that each row's index value selects from; only positions 0 to 4 exist.
     */
    private String[] name = {"\u7bee\u7403", "\u7fbd\u6bdb\u7403", "\u4e52\u4e53\u7403", "\u8db3\u7403", "\u7f51\u7403"};
    OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onClick(int i, View view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout cl_context;
        ImageView iv_pic;
        TextView tv_biaoqian;
        TextView tv_text;

        public ViewHolder(View view) {
            super(view);
            this.cl_context = (ConstraintLayout) view.findViewById(R.id.cl_context);
            this.tv_text = (TextView) view.findViewById(R.id.tv_text);
            this.iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
            this.tv_biaoqian = (TextView) view.findViewById(R.id.tv_biaoqian);
        }
    }

    public News4Adapter(Context context, ArrayList<HashMap<String, Object>> arrayList, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        this.datas = arrayList;
    }

    /**
     * Indexes the tag table directly, so an index outside 0 to 4 throws
     * ArrayIndexOutOfBoundsException.
     */
    private String switchIndex(int i) {
        return this.name[i];
    }

    public int getItemCount() {
        return this.datas.size();
    }

    /**
     * Fills the text and tag from the row's map and starts the image load; the bind-time position
     * is captured for the click callback.
     */
    public void onBindViewHolder(ViewHolder viewHolder, @SuppressLint({"RecyclerView"}) final int i) {
        TextView textView = viewHolder.tv_text;
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(this.datas.get(i).get("context"));
        textView.setText(sb.toString());
        TextView textView2 = viewHolder.tv_biaoqian;
        StringBuilder sb2 = new StringBuilder();
        sb2.append("#");
        // The index value is cast to Integer and unboxed for the lookup, so it must be stored as
        // an Integer: for example, 2 gives # followed by the table's third entry. Another type
        // throws ClassCastException, and an absent key throws NullPointerException on unboxing.
        sb2.append(switchIndex((Integer) this.datas.get(i).get("index")));
        textView2.setText(sb2.toString());
        // The pic value goes to Glide unchanged, so it can hold any model Glide's load accepts.
        Glide.with(this.context).load(this.datas.get(i).get("pic")).into(viewHolder.iv_pic);
        viewHolder.cl_context.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                News4Adapter.this.onItemClickListener.onClick(i, view);
            }
        });
    }

    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_article_img, viewGroup, false));
    }
}
