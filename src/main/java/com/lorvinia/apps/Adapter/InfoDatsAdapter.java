/*
 * Renders rows from item_top out of a list of string maps. Each map supplies the keys name, chu_1
 * to chu_3 and ji_1 to ji_3 for seven text fields. A key missing from a map yields null from
 * HashMap.get, which setText shows as empty text. The list starts empty until setDatas swaps in a
 * new one and forces a full rebind. Taps on cv_content report the row position to the listener.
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

import java.util.ArrayList;
import java.util.HashMap;

public class InfoDatsAdapter extends RecyclerView.Adapter<InfoDatsAdapter.ViewHolder> {
    Context context;
    /**
     * Each element is one row; onBindViewHolder reads its values by exact key name.
     */
    ArrayList<HashMap<String, String>> datas = new ArrayList<>();
    OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onClick(int i, View view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout cv_content;
        ImageView iv_pic;
        TextView tv_chu_1;
        TextView tv_chu_2;
        TextView tv_chu_3;
        TextView tv_ji_1;
        TextView tv_ji_2;
        TextView tv_ji_3;
        TextView tv_name;

        public ViewHolder(View view) {
            super(view);
            this.tv_name = (TextView) view.findViewById(R.id.tv_name);
            this.tv_chu_1 = (TextView) view.findViewById(R.id.tv_chu_1);
            this.tv_chu_2 = (TextView) view.findViewById(R.id.tv_chu_2);
            this.tv_chu_3 = (TextView) view.findViewById(R.id.tv_chu_3);
            this.tv_ji_1 = (TextView) view.findViewById(R.id.tv_ji_1);
            this.tv_ji_2 = (TextView) view.findViewById(R.id.tv_ji_2);
            this.tv_ji_3 = (TextView) view.findViewById(R.id.tv_ji_3);
            this.cv_content = (ConstraintLayout) view.findViewById(R.id.cv_content);
        }
    }

    public InfoDatsAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    public int getItemCount() {
        return this.datas.size();
    }

    /**
     * Copies the seven keyed values into their views; each chu and ji key goes to the view with
     * the same suffix number, so chu_2 fills tv_chu_2.
     */
    @SuppressLint({"RecyclerView"})
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        viewHolder.tv_name.setText(this.datas.get(i).get("name"));
        viewHolder.tv_chu_1.setText(this.datas.get(i).get("chu_1"));
        viewHolder.tv_chu_2.setText(this.datas.get(i).get("chu_2"));
        viewHolder.tv_chu_3.setText(this.datas.get(i).get("chu_3"));
        viewHolder.tv_ji_1.setText(this.datas.get(i).get("ji_1"));
        viewHolder.tv_ji_2.setText(this.datas.get(i).get("ji_2"));
        viewHolder.tv_ji_3.setText(this.datas.get(i).get("ji_3"));
        // The whole cv_content container is the tap target, and it reports the bind-time position.
        viewHolder.cv_content.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                InfoDatsAdapter.this.onItemClickListener.onClick(i, view);
            }
        });
    }

    /**
     * item_top must contain every id that ViewHolder looks up; it is inflated unattached so
     * RecyclerView can add it.
     */
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_top, viewGroup, false));
    }

    /**
     * Replaces the list reference and rebinds every row.
     */
    public void setDatas(ArrayList<HashMap<String, String>> arrayList) {
        this.datas = arrayList;
        notifyDataSetChanged();
    }
}
