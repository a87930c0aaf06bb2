/*
 * Shows the detail screen for one match. initViews fills the header from Intent extras (team logos
 * through Glide, names, state, date and score text) and wires a two-sided counter. initData then
 * builds two InfoItemFragment pages in a ViewPager with tabs, and each page fills a list of rows
 * with random two-decimal values for InfoDatsAdapter. ArticleAdapter reads mFragments and mTitles
 * by position, so both must be filled in the same order before it is set on the pager. onCreate
 * must call initViews before initData, because initData uses the tab and pager views that
 * initViews finds.
 */
package com.lorvinia.apps.UI.Main.RegProgramme;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorvinia.apps.Adapter.InfoDatsAdapter;
import com.lorvinia.apps.R;
import com.lorvinia.apps.UI.Basic.BasicActivity;
import com.lorvinia.apps.UI.Basic.BasicFragment;
import com.lorvinia.apps.UI.View.SinaSportLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class InfosZiXUnActivity extends BasicActivity {
    /**
     * Match id from the "id" extra, or -1 when it is absent; it is set in onCreate before initData
     * copies it into each page's arguments.
     */
    private int id;
    /**
     * Keys given to the first and second page through newInstance.
     */
    public static final String ALL = "1";
    public static final String ALL_2 = "2";

    /**
     * Each screen has its own list. initData clears and refills it, and ArticleAdapter reads it by
     * position.
     */
    private ArrayList<InfoItemFragment> mFragments = new ArrayList<>();
    /**
     * Tab titles, matched by index with mFragments: title i labels page i through getPageTitle.
     */
    private ArrayList<String> mTitles = new ArrayList<>();

    private TabLayout mTabLayout;
    private ViewPager mVpContent;

    private TextView tv_date;
    private ImageView iv_left_pic;
    private TextView tv_left_name;
    private ImageView iv_right_pic;

    private TextView tv_right_name;
    private TextView tv_bifen;
    private TextView tv_state;
    private SinaSportLayout ss_layout;

    /**
     * Must run after setContentView, since every findViewById here looks in that layout; each
     * extra is shown as given, and getStringExtra returns null for a missing one.
     */
    private void initViews() {
        mTabLayout = findViewById(R.id.tl_my_article_titles);
        mVpContent = findViewById(R.id.vp_contents);


        String left_logo = getIntent().getStringExtra("left_logo");
        String left_name = getIntent().getStringExtra("left_name");
        String right_logo = getIntent().getStringExtra("right_logo");
        String right_name = getIntent().getStringExtra("right_name");
        String date = getIntent().getStringExtra("date");
        String state = getIntent().getStringExtra("state");
        String bifen = getIntent().getStringExtra("bifen");

        tv_date = findViewById(R.id.tv_date);
        ss_layout = findViewById(R.id.ss_layout);
        iv_left_pic = findViewById(R.id.iv_left_pic);
        tv_left_name = findViewById(R.id.tv_left_name);
        iv_right_pic = findViewById(R.id.iv_right_pic);
        tv_right_name = findViewById(R.id.tv_right_name);
        tv_bifen = findViewById(R.id.tv_bifen);
        tv_state = findViewById(R.id.tv_state);
        Glide.with(this).load(left_logo).into(iv_left_pic);
        Glide.with(this).load(right_logo).into(iv_right_pic);

        tv_left_name.setText(left_name);
        tv_right_name.setText(right_name);
        tv_state.setText(state);
        tv_date.setText(date);
        tv_bifen.setText(bifen);
        // Each click on one side adds 1 to that side's value held by ss_layout, then writes the
        // value ss_layout reports into the TextView passed to the callback; for example, a left
        // value of 4 becomes 5 and the view shows "5".
        ss_layout.setOnSinaSportListener(new SinaSportLayout.OnSinaSportListener() {
            @Override
            public void onLeftClick(TextView mTextView) {
                ss_layout.incrementLeftProgressValue(1);
                mTextView.setText(ss_layout.getLeftProgressValue()+"");
            }

            @Override
            public void onRightClick(TextView mTextView) {
                ss_layout.incrementRightProgressValue(1);
                mTextView.setText(ss_layout.getRightProgressValue()+"");
            }
        });
    }



    /**
     * Only the back button is registered with this listener, in onCreate, and it closes the
     * screen.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infos_zi_x_un);
        findViewById(R.id.iv_back).setOnClickListener(this);
        setSystemBarHeight();
        setBlackTextStatusBar(false);
        // Read before initData, which passes it to each page through newInstance.
        id = getIntent().getIntExtra("id", -1);
        initViews();
        initData();
    }

    /**
     * Being a static nested class, it can be created without an outer activity, which recreating a
     * fragment from its class requires; it gets its values only through the arguments set in
     * newInstance.
     */
    public static class InfoItemFragment extends BasicFragment {
        private RecyclerView rv_content;
        private SmartRefreshLayout srf_content;
        private InfoDatsAdapter adapter1;
        /**
         * Reused between loads: getRq clears it before refilling, so rows never pile up.
         */
        private ArrayList<HashMap<String, String>> Data = new ArrayList<>();
        private String[] name=new String[]{"BET365","皇冠","10BET","明升","澳门","易胜博","伟德","壹控博","利记","盈木","18BET","金宝博"};
        private String key;
        private String id;
        /**
         * Builds one row per entry of name, 12 in all; each row is a map with "name" plus six
         * keys, chu_1 to chu_3 and ji_1 to ji_3. adapter1 must already exist, which initView
         * ensures.
         */
        private void getRq(){
            Data.clear();
            for (int i = 0; i <name.length; i++){
                HashMap<String , String> s=new HashMap<>();
                s.put("name",name[i]);
                // Math.random() is in [0,1), shown with two decimals, e.g. 0.5823... becomes "0.58"
                // and 0.0001 becomes "0.00".
                s.put("chu_1", String.format(Locale.US, "%.2f", Math.random()));
                s.put("chu_2", String.format(Locale.US, "%.2f", Math.random()));
                s.put("chu_3", String.format(Locale.US, "%.2f", Math.random()));
                s.put("ji_1", String.format(Locale.US, "%.2f", Math.random()));
                s.put("ji_2", String.format(Locale.US, "%.2f", Math.random()));
                s.put("ji_3", String.format(Locale.US, "%.2f", Math.random()));
                Data.add(s);
            }
            adapter1.setDatas(Data);
        }
        private void initAdapter(){
            rv_content.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapter1=new InfoDatsAdapter(getActivity(), new InfoDatsAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position, View mView) {

                }
            });
            rv_content.setAdapter(adapter1);
        }
        /**
         * The int id is stored as a string, so for example -1 becomes "-1".
         */
        public static InfoItemFragment newInstance(String key,int id){
            Bundle args = new Bundle();
            args.putString("key", key);
            args.putString("id",id+"");
            InfoItemFragment infoItemFragment = new InfoItemFragment();
            infoItemFragment.setArguments(args);
            return infoItemFragment;
        }

        @Override
        public View initView(LayoutInflater mInflater, ViewGroup mViewGroup, Bundle mBundle) {
            View view = mInflater.inflate(R.layout.fragment_list, mViewGroup, false);
            key = getArguments().getString("key");
            id = getArguments().getString("id");
            rv_content = view.findViewById(R.id.rv_content);
            rv_content.setNestedScrollingEnabled(false);
            initAdapter();
            getRq();
            return view;
        }

        @Override
        public void onClick(View view) {
        }

        @Override
        public void reShow() {

        }
    }
    /**
     * Clears both lists first so that a repeat call does not leave doubled pages or titles.
     */
    private void initData() {
        mFragments.clear();
        mTitles.clear();
        mFragments.add(InfoItemFragment.newInstance(ALL,id));
        mFragments.add(InfoItemFragment.newInstance(ALL_2,id));
        mTitles.add("让球");
        mTitles.add("总进球");
        // Fixed mode spreads the two tabs across the full width.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs neither
        // rebuilds a list nor draws new random values.
        mVpContent.setOffscreenPageLimit(2);
        mVpContent.setAdapter(new ArticleAdapter(getSupportFragmentManager()));
        // Creates one tab per page from getPageTitle; the tabs exist only after this call, so the
        // styling below must follow it.
        mTabLayout.setupWithViewPager(mVpContent);
        // Right after setup the first page is selected, so the first tab gets the highlighted
        // custom view here; later selections are styled by the listener.
        TabLayout.Tab currentTab = mTabLayout.getTabAt(mTabLayout.getSelectedTabPosition());
        currentTab.setCustomView(R.layout.item_tab);
        TextView currentTitleView = (TextView) currentTab.getCustomView().findViewById(R.id.tv_tab);
        currentTitleView.setText(currentTab.getText());
        currentTitleView.setTextColor(getResources().getColor(R.color.black));
        currentTitleView.setBackground(getDrawable(R.drawable.coloa_1dp_16dp));
        // A selected tab gets the item_tab view with black text and a rounded background, and an
        // unselected one drops its custom view and returns to the default tab look.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab mTab) {
                mTab.setCustomView(R.layout.item_tab);
                TextView titleView = (TextView) mTab.getCustomView().findViewById(R.id.tv_tab);
                titleView.setText(mTab.getText().toString());
                titleView.setTextColor(getResources().getColor(R.color.black));
                titleView.setBackground(getDrawable(R.drawable.coloa_1dp_16dp));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab mTab) {
                mTab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab mTab) {
            }
        });
    }

    /**
     * An inner, non-static class, so it reads the activity's mFragments and mTitles; getItem
     * returns the prebuilt instance rather than a new one.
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
