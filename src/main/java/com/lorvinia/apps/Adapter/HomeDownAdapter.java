/*
 * Binds a list of HomeData.DataBean match records into rows inflated from item_home. Each row
 * shows both teams' logos (loaded through Glide), their names, the start time, the event name, a
 * status label and the two scores. The list starts empty; setDatas replaces it wholesale and
 * forces a full redraw. getItemCount and onBindViewHolder read that same list, so the positions
 * handed to the listener index into it. Taps on each row's cv_content container go to the
 * OnItemClickListener given at construction, with the row position and the tapped view.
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

import com.lorvinia.apps.NetWork.respond.HomeData;
import com.lorvinia.apps.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class HomeDownAdapter extends RecyclerView.Adapter<HomeDownAdapter.ViewHolder> {
    Context context;
    OnItemClickListener onItemClickListener;
    /**
     * Starts empty, so getItemCount returns 0 until setDatas is called; setDatas then stores the
     * caller's list itself instead of copying it.
     */
    ArrayList<HomeData.DataBean> datas = new ArrayList<>();

    /**
     * Callback that receives the adapter position bound to the tapped row and the view that was
     * tapped.
     */
    public interface OnItemClickListener {
        void onClick(int i, View view);
    }

    /**
     * Caches the row's child views once per inflated row, so each later bind skips the
     * findViewById lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout cv_content;
        ImageView iv_left_pic;
        ImageView iv_right_pic;
        TextView tv_date;
        TextView tv_left_name;
        TextView tv_left_num;
        TextView tv_name;
        TextView tv_right_name;
        TextView tv_right_num;
        TextView tv_state;

        public ViewHolder(View view) {
            super(view);
            this.iv_left_pic = (ImageView) view.findViewById(R.id.iv_left_pic);
            this.iv_right_pic = (ImageView) view.findViewById(R.id.iv_right_pic);
            this.tv_left_name = (TextView) view.findViewById(R.id.tv_left_name);
            this.tv_right_name = (TextView) view.findViewById(R.id.tv_right_name);
            this.tv_date = (TextView) view.findViewById(R.id.tv_date);
            this.tv_name = (TextView) view.findViewById(R.id.tv_name);
            this.tv_state = (TextView) view.findViewById(R.id.tv_state);
            this.tv_left_num = (TextView) view.findViewById(R.id.tv_left_num);
            this.tv_right_num = (TextView) view.findViewById(R.id.tv_right_num);
            this.cv_content = (ConstraintLayout) view.findViewById(R.id.cv_content);
        }
    }

    public HomeDownAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    public int getItemCount() {
        return this.datas.size();
    }

    /**
     * A row counts as played only when match_type equals the literal tested below. Played rows
     * show both scores and a black status text; other rows show "-" for both scores and a gray
     * status.
     */
    public void onBindViewHolder(ViewHolder viewHolder, @SuppressLint({"RecyclerView"}) final int i) {
        String match_type = this.datas.get(i).getMatch_type();
        Glide.with(this.context).load(this.datas.get(i).getLeft_team_logo()).into(viewHolder.iv_left_pic);
        Glide.with(this.context).load(this.datas.get(i).getRight_team_logo()).into(viewHolder.iv_right_pic);
        viewHolder.tv_left_name.setText(this.datas.get(i).getLeft_team_name());
        viewHolder.tv_right_name.setText(this.datas.get(i).getRight_team_name());
        viewHolder.tv_date.setText(this.datas.get(i).getBegin());
        viewHolder.tv_name.setText(this.datas.get(i).getEvent_name());
        viewHolder.tv_state.setText(match_type.equals("\u5b8c") ? "\u5df2\u5b8c\u573a" : "\u672a\u5f00\u59cb");
        viewHolder.tv_state.setTextColor(match_type.equals("\u5b8c") ? this.context.getResources().getColor(R.color.black) : this.context.getResources().getColor(R.color.gray));
        viewHolder.tv_left_num.setText(match_type.equals("\u5b8c") ? "" + this.datas.get(i).getLeft_bifen() : "-");
        viewHolder.tv_right_num.setText(match_type.equals("\u5b8c") ? "" + this.datas.get(i).getRight_bifen() : "-");
        // Score colors are set only for played rows: the strictly higher score turns black and the
        // other gray. On a tie such as 2 to 2 neither side is greater, so both turn gray.
        if (match_type.equals("\u5b8c")) {
            viewHolder.tv_left_num.setTextColor(this.datas.get(i).getLeft_bifen() > this.datas.get(i).getRight_bifen() ? this.context.getResources().getColor(R.color.black) : this.context.getResources().getColor(R.color.gray));
            viewHolder.tv_right_num.setTextColor(this.datas.get(i).getRight_bifen() > this.datas.get(i).getLeft_bifen() ? this.context.getResources().getColor(R.color.black) : this.context.getResources().getColor(R.color.gray));
        }
        // The listener captures the bind position i, so a tap reports the position the row had
        // when it was last bound.
        viewHolder.cv_content.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                HomeDownAdapter.this.onItemClickListener.onClick(i, view);
            }
        });
    }

    /**
     * Inflated with the parent for layout params but not attached (false), because RecyclerView
     * adds rows itself.
     */
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home, viewGroup, false));
    }

    /**
     * Swaps in the new list and calls notifyDataSetChanged, so every visible row is rebound from
     * it.
     */
    public void setDatas(ArrayList<HomeData.DataBean> arrayList) {
        this.datas = arrayList;
        notifyDataSetChanged();
    }
}
