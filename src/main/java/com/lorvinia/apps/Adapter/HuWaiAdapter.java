/*
 * Shows a list of JianZhiData.DjListDTO job entries as rows from item_hu_wai. Each row holds a
 * name, workplace, pay, a short address and working hours. Taps on the row container cl_tiyu are
 * reported to the listener passed in at construction. The list starts empty; setDatas replaces it
 * and redraws every row, and the positions given to the listener index into that list.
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

import com.lorvinia.apps.NetWork.respond.JianZhiData;
import com.lorvinia.apps.R;

import java.util.ArrayList;

public class HuWaiAdapter extends RecyclerView.Adapter<HuWaiAdapter.ViewHolder> {
    Context context;
    ArrayList<JianZhiData.DjListDTO> datas = new ArrayList<>();
    OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onClick(int i, View view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout cl_tiyu;
        ImageView iv_pic;
        TextView tv_address;
        TextView tv_date;
        TextView tv_gongshi;
        TextView tv_jiage;
        TextView tv_name;

        public ViewHolder(View view) {
            super(view);
            this.tv_name = (TextView) view.findViewById(R.id.tv_name);
            this.tv_jiage = (TextView) view.findViewById(R.id.tv_jiage);
            this.tv_gongshi = (TextView) view.findViewById(R.id.tv_gongshi);
            this.tv_address = (TextView) view.findViewById(R.id.tv_address);
            this.tv_date = (TextView) view.findViewById(R.id.tv_date);
            this.cl_tiyu = (ConstraintLayout) view.findViewById(R.id.cl_tiyu);
        }
    }

    public HuWaiAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    public int getItemCount() {
        return this.datas.size();
    }

    /**
     * Binds entry i of the current list into the row; tv_date is filled with the short address,
     * not with a date field.
     */
    @SuppressLint({"RecyclerView"})
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        // replaceAll treats its first argument as a regular expression and replaces every match in
        // the job name with the second literal before display; a name with no match is shown
        // unchanged.
        viewHolder.tv_name.setText(this.datas.get(i).getJobname().replaceAll("\u8d5a\u94b1", "\u517c\u804c"));
        viewHolder.tv_address.setText(this.datas.get(i).getWorkplace());
        viewHolder.tv_jiage.setText(this.datas.get(i).getMoney());
        viewHolder.tv_date.setText(this.datas.get(i).getShortAddress());
        viewHolder.tv_gongshi.setText(this.datas.get(i).getJobTime());
        viewHolder.cl_tiyu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Reports the position captured at bind time, together with the tapped view.
                HuWaiAdapter.this.onItemClickListener.onClick(i, view);
            }
        });
    }

    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_hu_wai, viewGroup, false));
    }

    /**
     * Keeps the caller's list itself, not a copy, and rebinds all rows.
     */
    public void setDatas(ArrayList<JianZhiData.DjListDTO> arrayList) {
        this.datas = arrayList;
        notifyDataSetChanged();
    }
}
