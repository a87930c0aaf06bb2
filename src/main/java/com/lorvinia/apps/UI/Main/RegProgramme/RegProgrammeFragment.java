/*
 * Hosts a scrollable tab strip over seven league news pages. initData builds one ItemFragment for
 * each key from "1" to "7" with a matching title, and ArticleAdapter serves them to the ViewPager
 * by position. The selected tab shows a larger white custom title, and the listener moves that
 * view as the selection changes. initView must find the tab and pager views before calling
 * initData, which uses them.
 */
package com.lorvinia.apps.UI.Main.RegProgramme;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorvinia.apps.R;
import com.lorvinia.apps.UI.Basic.BasicFragment;

import java.util.ArrayList;

public class RegProgrammeFragment extends BasicFragment {

    /**
     * Each value must match a case in ItemFragment.getLeagueNews, or that page loads nothing.
     */
    public static final String ALL = "1";
    public static final String ALL_2 = "2";
    public static final String ALL_3 = "3";
    public static final String ALL_4 = "4";
    public static final String ALL_5 = "5";
    public static final String ALL_6 = "6";
    public static final String ALL_7 = "7";

    /**
     * Static, so one list is shared by every instance of this fragment; each initData call clears
     * and refills it.
     */
    private static ArrayList<ItemFragment> mFragments = new ArrayList<>();
    private ArrayList<String> mTitles = new ArrayList<>();

    private TabLayout mTabLayout;
    private ViewPager mVpContent;


    private void initData() {
        mFragments.clear();
        mTitles.clear();
        mFragments.add(ItemFragment.newInstance(ALL));
        mFragments.add(ItemFragment.newInstance(ALL_2));
        mFragments.add(ItemFragment.newInstance(ALL_3));
        mFragments.add(ItemFragment.newInstance(ALL_4));
        mFragments.add(ItemFragment.newInstance(ALL_5));
        mFragments.add(ItemFragment.newInstance(ALL_6));
        mFragments.add(ItemFragment.newInstance(ALL_7));
        // Titles follow the same order as the fragments above, so each one names the keyword that
        // getLeagueNews picks for that key.
        mTitles.add("英超");
        mTitles.add("西甲");
        mTitles.add("意甲");
        mTitles.add("中超");
        mTitles.add("德甲");
        mTitles.add("欧冠");
        mTitles.add("法甲");
        // Scrollable mode lets the seven titles run past the screen width.
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // A limit of 7 covers all seven pages from the first one, so every ItemFragment builds its
        // view and sends its request right away, and none is rebuilt when tabs change.
        mVpContent.setOffscreenPageLimit(7);
        // Uses the child fragment manager because the pages live inside this fragment.
        mVpContent.setAdapter(new ArticleAdapter(getChildFragmentManager()));
        mTabLayout.setupWithViewPager(mVpContent);
        // Tabs exist only after setupWithViewPager; the first selected tab gets its custom title
        // here, and later ones get it through the listener.
        TabLayout.Tab currentTab = mTabLayout.getTabAt(mTabLayout.getSelectedTabPosition());
        currentTab.setCustomView(R.layout.item_tab);
        TextView currentTitleView = (TextView) currentTab.getCustomView().findViewById(R.id.tv_tab);
        currentTitleView.setText(currentTab.getText());
        // setTextSize with one argument uses sp, so the selected title is 20sp.
        currentTitleView.setTextSize(20);
        currentTitleView.setTextColor(getResources().getColor(R.color.white));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab mTab) {
                mTab.setCustomView(R.layout.item_tab);
                TextView titleView = (TextView) mTab.getCustomView().findViewById(R.id.tv_tab);
                titleView.setText(mTab.getText().toString());
                titleView.setTextColor(getResources().getColor(R.color.white));
                titleView.setTextSize(20);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab mTab) {
                // Removing the custom view returns the tab to its default look.
                mTab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab mTab) {
            }
        });
    }

    @Override
    public View initView(LayoutInflater mInflater, ViewGroup mViewGroup, Bundle mBundle) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_reg_programme, null);
        mTabLayout = view.findViewById(R.id.tl_my_article_title);
        mVpContent = view.findViewById(R.id.vp_content);
        initData();
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void reShow() {

    }

    /**
     * An inner class, so it reads this fragment's mFragments and mTitles, which must hold the same
     * number of entries.
     */
    public class ArticleAdapter extends FragmentPagerAdapter {
        public ArticleAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            return mFragments.get(pos);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
    }
}
