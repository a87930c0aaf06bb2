/*
 * Lists rows from item_gupiao built from maps keyed id, name, changdi and banji. Every row gets
 * the same date line from switchIndex, which shifts today by index days. The line holds
 * year-month-day, a weekday from DateTimeUtil.getEEEE and a fixed 9:00-10:00 slot. The list comes
 * in through the constructor and is never replaced here. setIndex changes which day offset later
 * binds use, but it triggers no rebind, so the new text appears only once rows are bound again.
 * Taps on tv_yuyue report the row position and view to the listener.
 */
package com.lorvinia.apps.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvinia.apps.R;
import com.lorvinia.apps.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class News2Adapter extends RecyclerView.Adapter<News2Adapter.ViewHolder> {
    Context context;
    ArrayList<HashMap<String, Object>> datas = new ArrayList<>();
    /**
     * Day offset from today that every row's date line uses; 0 means today. switchIndex formats
     * offsets 0 to 6 and returns null for any other value.
     */
    int index = 0;
    OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onClick(int i, View view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_banji;
        TextView tv_date;
        TextView tv_dates;
        TextView tv_id;
        TextView tv_name;
        TextView tv_weizhi;
        TextView tv_yuyue;

        public ViewHolder(View view) {
            super(view);
            this.tv_id = (TextView) view.findViewById(R.id.tv_id);
            this.tv_name = (TextView) view.findViewById(R.id.tv_name);
            this.tv_dates = (TextView) view.findViewById(R.id.tv_dates);
            this.tv_weizhi = (TextView) view.findViewById(R.id.tv_weizhi);
            this.tv_banji = (TextView) view.findViewById(R.id.tv_banji);
            this.tv_yuyue = (TextView) view.findViewById(R.id.tv_yuyue);
        }
    }

    public News2Adapter(Context context, ArrayList<HashMap<String, Object>> arrayList, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        this.datas = arrayList;
    }

    /**
     * Returns the date line for the day i days from now. It joins year, month and day with dashes,
     * then adds a space, the weekday text getEEEE derives from that same dash-joined string, and
     * the fixed time slot. Branches 0 to 6 run identical steps; any other i gets null, which
     * setText shows as empty text.
     */
    private String switchIndex(int i) {
        Calendar calendar = Calendar.getInstance();
        // Moving the calendar rolls month and year over, so day 30 plus 3 reads the 2nd of the
        // next month.
        calendar.add(Calendar.DAY_OF_MONTH, i);
        // The leading space separates the slot from the weekday text appended before it.
        String str = " 9:00-10:00";
        if (i == 0) {
            int i2 = calendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from zero, so 1 is added to print January as 1. No zero
            // padding is applied, so month 3, day 9 prints as 3-9.
            int i3 = calendar.get(Calendar.MONTH) + 1;
            int i4 = calendar.get(Calendar.DAY_OF_MONTH);
            StringBuilder sb = new StringBuilder();
            sb.append(i2);
            sb.append("-");
            sb.append(i3);
            sb.append("-");
            sb.append(i4);
            sb.append(" ");
            // The weekday comes from passing getEEEE the same unpadded dash-joined text, so the
            // weekday and the printed date describe the same shifted day.
            sb.append(DateTimeUtil.getEEEE(i2 + "-" + i3 + "-" + i4));
            sb.append(str);
            return sb.toString();
        } else if (i == 1) {
            int i5 = calendar.get(Calendar.YEAR);
            int i6 = calendar.get(Calendar.MONTH) + 1;
            int i7 = calendar.get(Calendar.DAY_OF_MONTH);
            StringBuilder sb2 = new StringBuilder();
            sb2.append(i5);
            sb2.append("-");
            sb2.append(i6);
            sb2.append("-");
            sb2.append(i7);
            sb2.append(" ");
            sb2.append(DateTimeUtil.getEEEE(i5 + "-" + i6 + "-" + i7));
            sb2.append(str);
            return sb2.toString();
        } else if (i == 2) {
            int i8 = calendar.get(Calendar.YEAR);
            int i9 = calendar.get(Calendar.MONTH) + 1;
            int i10 = calendar.get(Calendar.DAY_OF_MONTH);
            StringBuilder sb3 = new StringBuilder();
            sb3.append(i8);
            sb3.append("-");
            sb3.append(i9);
            sb3.append("-");
            sb3.append(i10);
            sb3.append(" ");
            sb3.append(DateTimeUtil.getEEEE(i8 + "-" + i9 + "-" + i10));
            sb3.append(str);
            return sb3.toString();
        } else if (i == 3) {
            int i11 = calendar.get(Calendar.YEAR);
            int i12 = calendar.get(Calendar.MONTH) + 1;
            int i13 = calendar.get(Calendar.DAY_OF_MONTH);
            StringBuilder sb4 = new StringBuilder();
            sb4.append(i11);
            sb4.append("-");
            sb4.append(i12);
            sb4.append("-");
            sb4.append(i13);
            sb4.append(" ");
            sb4.append(DateTimeUtil.getEEEE(i11 + "-" + i12 + "-" + i13));
            sb4.append(str);
            return sb4.toString();
        } else if (i == 4) {
            int i14 = calendar.get(Calendar.YEAR);
            int i15 = calendar.get(Calendar.MONTH) + 1;
            int i16 = calendar.get(Calendar.DAY_OF_MONTH);
            StringBuilder sb5 = new StringBuilder();
            sb5.append(i14);
            sb5.append("-");
            sb5.append(i15);
            sb5.append("-");
            sb5.append(i16);
            sb5.append(" ");
            sb5.append(DateTimeUtil.getEEEE(i14 + "-" + i15 + "-" + i16));
            sb5.append(str);
            return sb5.toString();
        } else if (i == 5) {
            int i17 = calendar.get(Calendar.YEAR);
            int i18 = calendar.get(Calendar.MONTH) + 1;
            int i19 = calendar.get(Calendar.DAY_OF_MONTH);
            StringBuilder sb6 = new StringBuilder();
            sb6.append(i17);
            sb6.append("-");
            sb6.append(i18);
            sb6.append("-");
            sb6.append(i19);
            sb6.append(" ");
            sb6.append(DateTimeUtil.getEEEE(i17 + "-" + i18 + "-" + i19));
            sb6.append(str);
            return sb6.toString();
        } else if (i != 6) {
            return null;
        } else {
            int i20 = calendar.get(Calendar.YEAR);
            int i21 = calendar.get(Calendar.MONTH) + 1;
            int i22 = calendar.get(Calendar.DAY_OF_MONTH);
            StringBuilder sb7 = new StringBuilder();
            sb7.append(i20);
            sb7.append("-");
            sb7.append(i21);
            sb7.append("-");
            sb7.append(i22);
            sb7.append(" ");
            sb7.append(DateTimeUtil.getEEEE(i20 + "-" + i21 + "-" + i22));
            sb7.append(str);
            return sb7.toString();
        }
    }

    public int getItemCount() {
        return this.datas.size();
    }

    /**
     * Each map value is appended to an empty StringBuilder, which converts it with String.valueOf.
     * A missing key therefore shows the word null rather than empty text.
     */
    @SuppressLint({"RecyclerView"})
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        TextView textView = viewHolder.tv_id;
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(this.datas.get(i).get("id"));
        textView.setText(sb.toString());
        TextView textView2 = viewHolder.tv_name;
        StringBuilder sb2 = new StringBuilder();
        sb2.append("");
        sb2.append(this.datas.get(i).get("name"));
        textView2.setText(sb2.toString());
        // Every row shows the same date line, because it depends on the shared index and not on
        // the row position i.
        viewHolder.tv_dates.setText(switchIndex(this.index));
        TextView textView3 = viewHolder.tv_weizhi;
        StringBuilder sb3 = new StringBuilder();
        sb3.append("");
        sb3.append(this.datas.get(i).get("changdi"));
        textView3.setText(sb3.toString());
        TextView textView4 = viewHolder.tv_banji;
        StringBuilder sb4 = new StringBuilder();
        sb4.append("");
        sb4.append(this.datas.get(i).get("banji"));
        textView4.setText(sb4.toString());
        // Only tv_yuyue is wired for taps; the rest of the row reports no clicks.
        viewHolder.tv_yuyue.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                News2Adapter.this.onItemClickListener.onClick(i, view);
            }
        });
    }

    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_gupiao, viewGroup, false));
    }

    /**
     * Stores the day offset for later binds without notifying. Rows already on screen keep their
     * old date until the caller triggers a rebind.
     */
    public void setIndex(int i) {
        this.index = i;
    }
}
