/*
 * Fills the shared news row from one general news item: its title, its source and ctime joined by
 * one space as the time line, and its picUrl.
 */
package com.lorvinia.apps.Adapter;

import android.content.Context;

import com.lorvinia.apps.NetWork.respond.YouXiData;

/**
 * General news rows (ZiXunActivity).
 */
public class ZiXunAdapter extends NewsRowAdapter<YouXiData.NewslistBean> {

    public ZiXunAdapter(Context context, OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
    }

    String title(YouXiData.NewslistBean item) {
        return item.getTitle();
    }

    String time(YouXiData.NewslistBean item) {
        // A null source or ctime shows as "null" inside the joined text.
        return item.getSource() + " " + item.getCtime();
    }

    String pic(YouXiData.NewslistBean item) {
        return item.getPicUrl();
    }
}
