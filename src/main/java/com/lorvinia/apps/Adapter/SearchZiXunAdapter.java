/*
 * Fills the shared news row from one news search item: its title, its src and time joined by one
 * space as the time line, and its pic URL.
 */
package com.lorvinia.apps.Adapter;

import android.content.Context;

import com.lorvinia.apps.NetWork.respond.ZiXunData;

/**
 * News search rows (ItemFragment).
 */
public class SearchZiXunAdapter extends NewsRowAdapter<ZiXunData.ResultBeanX.ResultBean.ListBean> {

    public SearchZiXunAdapter(Context context, OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
    }

    String title(ZiXunData.ResultBeanX.ResultBean.ListBean item) {
        return item.getTitle();
    }

    String time(ZiXunData.ResultBeanX.ResultBean.ListBean item) {
        // A null src or time shows as "null" inside the joined text.
        return item.getSrc() + " " + item.getTime();
    }

    String pic(ZiXunData.ResultBeanX.ResultBean.ListBean item) {
        return item.getPic();
    }
}
