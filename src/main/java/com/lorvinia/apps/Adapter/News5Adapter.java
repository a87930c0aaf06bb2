/*
 * Shows a numbered list of JianZhiData.DjListDTO jobs from item_new_5. Each row holds a 1-based
 * rank, the job name and the pay. The list starts empty until setDatas replaces it and rebinds all
 * rows. Taps on ll_content report the row position to the listener.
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

import com.lorvinia.apps.NetWork.respond.JianZhiData;
import com.lorvinia.apps.R;

import java.util.ArrayList;

public class News5Adapter extends RecyclerView.Adapter<News5Adapter.ViewHolder> {
    Context context;
    ArrayList<JianZhiData.DjListDTO> datas = new ArrayList<>();
    OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onClick(int i, View view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout ll_content;
        TextView tv_index;
        TextView tv_money;
        TextView tv_name;

        public ViewHolder(View view) {
            super(view);
            this.tv_index = (TextView) view.findViewById(R.id.tv_index);
            this.tv_name = (TextView) view.findViewById(R.id.tv_name);
            this.tv_money = (TextView) view.findViewById(R.id.tv_money);
            this.ll_content = (ConstraintLayout) view.findViewById(R.id.ll_content);
        }
    }

    public News5Adapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    public int getItemCount() {
        return this.datas.size();
    }

    public void onBindViewHolder(ViewHolder viewHolder, @SuppressLint({"RecyclerView"}) final int i) {
        TextView textView = viewHolder.tv_index;
        StringBuilder sb = new StringBuilder();
        sb.append("");
        // Adds 1 so the first row, position 0, reads 1; the rank follows the position, not any
        // field of the entry.
        sb.append(i + 1);
        textView.setText(sb.toString());
        viewHolder.tv_name.setText(this.datas.get(i).getJobname());
        viewHolder.tv_money.setText(this.datas.get(i).getMoney());
        // The whole ll_content container is clickable and reports the bind-time position.
        viewHolder.ll_content.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                News5Adapter.this.onItemClickListener.onClick(i, view);
            }
        });
    }

    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_new_5, viewGroup, false));
    }

    /**
     * Keeps the caller's list and redraws every row, so the rank numbers are recomputed from
     * positions on rebind.
     */
    public void setDatas(ArrayList<JianZhiData.DjListDTO> arrayList) {
        this.datas = arrayList;
        notifyDataSetChanged();
    }
}
