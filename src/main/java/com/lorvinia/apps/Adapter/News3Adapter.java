/*
 * Shows maps keyed banji and name as two text fields per row of item_apply_module, using the list
 * passed in at construction. Taps on the cl_tiyu container call the listener with the row position
 * and view.
 */
package com.lorvinia.apps.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvinia.apps.R;

import java.util.ArrayList;
import java.util.HashMap;

public class News3Adapter extends RecyclerView.Adapter<News3Adapter.ViewHolder> {
    Context context;
    ArrayList<HashMap<String, Object>> datas = new ArrayList<>();
    OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onClick(int i, View view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout cl_tiyu;
        TextView tv_banji;
        TextView tv_name;

        public ViewHolder(View view) {
            super(view);
            this.tv_banji = (TextView) view.findViewById(R.id.tv_banji);
            this.tv_name = (TextView) view.findViewById(R.id.tv_name);
            this.cl_tiyu = (ConstraintLayout) view.findViewById(R.id.cl_tiyu);
        }
    }

    public News3Adapter(Context context, ArrayList<HashMap<String, Object>> arrayList, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        // The caller's list is kept as it is. There is no setter, so rows change only if the
        // caller edits this same list and notifies the adapter.
        this.datas = arrayList;
    }

    public int getItemCount() {
        return this.datas.size();
    }

    /**
     * Values are appended to an empty StringBuilder, so a non-string value prints through its
     * toString and a missing key prints the word null.
     */
    @SuppressLint({"RecyclerView"})
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        TextView textView = viewHolder.tv_banji;
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(this.datas.get(i).get("banji"));
        textView.setText(sb.toString());
        TextView textView2 = viewHolder.tv_name;
        StringBuilder sb2 = new StringBuilder();
        sb2.append("");
        sb2.append(this.datas.get(i).get("name"));
        textView2.setText(sb2.toString());
        // The whole cl_tiyu container is the tap target, and it passes the position captured at
        // bind time.
        viewHolder.cl_tiyu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                News3Adapter.this.onItemClickListener.onClick(i, view);
            }
        });
    }

    /**
     * The row layout is inflated without attaching it, because RecyclerView adds it to the list
     * itself.
     */
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_apply_module, viewGroup, false));
    }
}
