/*
 * Shared adapter for news rows of any item type T. Subclasses say how to get a title, a time line
 * and a picture URL from one item. onBindViewHolder puts these into an item_zi_xun row, and Glide
 * loads the picture into iv_pic. The list starts empty, so no rows show until setDatas installs a
 * list and asks for a full redraw. A click on a row passes its position and view to the listener
 * given at construction.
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

import com.bumptech.glide.Glide;
import com.lorvinia.apps.R;

import java.util.ArrayList;

/**
 * News rows: title, source and time, and the picture. ZiXunAdapter and SearchZiXunAdapter say
 * where each comes from in their news item.
 */
public abstract class NewsRowAdapter<T> extends RecyclerView.Adapter<NewsRowAdapter.ViewHolder> {
    Context context;
    ArrayList<T> datas = new ArrayList<>();
    OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onClick(int i, View view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout cl_content;
        ImageView iv_pic;
        TextView tv_time;
        TextView tv_title;

        public ViewHolder(View view) {
            super(view);
            this.cl_content = (ConstraintLayout) view.findViewById(R.id.cl_content);
            this.iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
            this.tv_time = (TextView) view.findViewById(R.id.tv_time);
            this.tv_title = (TextView) view.findViewById(R.id.tv_title);
        }
    }

    /**
     * Package-private, so only subclasses in this package can call it.
     */
    NewsRowAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Subclasses return the text for tv_title, the text for tv_time and the picture URL for one
     * item; each is called once per bind.
     */
    abstract String title(T item);

    abstract String time(T item);

    abstract String pic(T item);

    public int getItemCount() {
        return this.datas.size();
    }

    public void onBindViewHolder(ViewHolder viewHolder, @SuppressLint({"RecyclerView"}) final int i) {
        viewHolder.tv_title.setText(title(this.datas.get(i)));
        viewHolder.tv_time.setText(time(this.datas.get(i)));
        // Glide.with ties the load to the given context's lifecycle. into replaces any earlier
        // load started on the same reused ImageView.
        Glide.with(this.context).load(pic(this.datas.get(i))).into(viewHolder.iv_pic);
        // The listener keeps the position this row was bound at.
        viewHolder.cl_content.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                NewsRowAdapter.this.onItemClickListener.onClick(i, view);
            }
        });
    }

    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_zi_xun, viewGroup, false));
    }

    /**
     * Keeps the given list itself rather than a copy. notifyDataSetChanged rebinds every row,
     * because no finer change is known.
     */
    public void setDatas(ArrayList<T> arrayList) {
        this.datas = arrayList;
        notifyDataSetChanged();
    }
}
