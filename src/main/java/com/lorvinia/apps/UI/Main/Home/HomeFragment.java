/*
 * Builds the home screen: an auto-playing image banner, a scrolling marquee of three titles, and
 * two lists filled from hard-coded parallel arrays. initView wires the views, then initAdapter
 * creates the adapters, and only then getNews fills the shared lists and notifies them. Tapping a
 * recommended row opens InfoActivity with the array entries at that row's position plus a date
 * from switchIndex. Each of the six shortcut tiles switches MainActivity to fragment 1 and posts a
 * sticky EventMessage carrying the tile's index, "0" to "5".
 */
package com.lorvinia.apps.UI.Main.Home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvinia.apps.Adapter.News3Adapter;
import com.lorvinia.apps.Adapter.News5Adapter;
import com.lorvinia.apps.NetWork.request.EventMessage;
import com.lorvinia.apps.R;
import com.lorvinia.apps.UI.Basic.BasicFragment;
import com.lorvinia.apps.UI.Main.MainActivity;
import com.lorvinia.apps.UI.Main.Publication.InfoActivity;
import com.lorvinia.apps.UI.View.ScrollTextView;
import com.lorvinia.apps.utils.DateTimeUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends BasicFragment {


    private ScrollTextView tv_marquee;

    private RecyclerView rv_tuijian,rv_jiao_l;

    private News3Adapter adapter;

    private News5Adapter newAdapter;

    private Banner banner;

    /**
     * name, names, banji, jianjie and changdi are parallel arrays read at the same position.
     * getNews loops to name.length and the row click indexes all five, so every array needs at
     * least as many entries as name.
     */
    private String[] name = {"羽毛球","篮球","乒乓球","乒乓球"};

    private String[] names = {"王明","李华","陈晓","赵磊"};

    private String[] banji = {"基础班","中级班","基础班","中级班"};

    private String[] jianjie = {"2013年4月13日获得羽毛球教练员资格证书","荣获2007-2010全州体育先进个人","青年男子团体品势","2014年8月13日获得优胜奖"};
    private String[] changdi = {"南洲名苑小区","浩洋羽毛球篮球管","华美中学运动营","军雄羽毛球馆"};

    /**
     * Rows for News3Adapter with keys "name" and "banji". The adapter keeps this same list, so
     * getNews refills it in place rather than assigning a new one.
     */
    private ArrayList<HashMap<String,Object>> data = new ArrayList<>();

    /**
     * Rows with keys "names" (person) and "qiulei" (the matching entry of name), built in getNews.
     */
    private ArrayList<HashMap<String,Object>> datas = new ArrayList<>();

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_home,null);
        // The fragment is the click listener for the add text and the six tiles. onClick only has
        // cases for the tiles.
        view.findViewById(R.id.tv_tianjia).setOnClickListener(this);
        view.findViewById(R.id.ll_1_home).setOnClickListener(this);
        view.findViewById(R.id.ll_2_home).setOnClickListener(this);
        view.findViewById(R.id.ll_3_home).setOnClickListener(this);
        view.findViewById(R.id.ll_4_home).setOnClickListener(this);
        view.findViewById(R.id.ll_5_home).setOnClickListener(this);
        view.findViewById(R.id.ll_6_home).setOnClickListener(this);

        tv_marquee = view.findViewById(R.id.tv_marquee);
        rv_tuijian = view.findViewById(R.id.rv_tuijian);
        rv_jiao_l = view.findViewById(R.id.rv_jiao_l);
        banner = view.findViewById(R.id.banner);
        ArrayList<String> images = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        // The two remote images the banner cycles through. GlideImageLoader loads each one.
        images.add("https://pic.pngbag.com/00/44/29/a449a86d2903a1c6.jpg");
        images.add("https://www.lining.com/basketball/img/20200924/banner_01.jpg");
        //设置图片集合
        banner.setImages(images);
        //设置自定义的图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置banner样式
        banner.setBannerStyle(1);
        banner.isAutoPlay(true);
        //设置轮播的时间间隔
        banner.setDelayTime(6000);
        //设置指示器的位置，小点点 居中
        banner.setIndicatorGravity(6);
        //设置banner点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
        //banner设置方法全部调用完毕时最后调用
        banner.start();

        // Each marquee line is the app name plus a tagline. setList must come before startScroll
        // so there is something to scroll.
        titles.add(getString(R.string.app_name)   +" 不一样的体育平台");
        titles.add(getString(R.string.app_name)  +" 各种场馆预定");
        titles.add(getString(R.string.app_name)  +" 各种精彩资讯");
        tv_marquee.setList(titles);
        tv_marquee.startScroll();
        // initAdapter must run first, because getNews calls notifyDataSetChanged on both adapters
        // and would hit null fields otherwise.
        initAdapter();
        getNews();
            return view;
    }

    /**
     * Clears and rebuilds both lists so a repeated call does not duplicate rows. Row 0 of data
     * becomes {"name":"羽毛球","banji":"#基础班"}, and row 0 of datas becomes
     * {"names":"王明","qiulei":"羽毛球"}.
     */
    private void getNews(){
        data.clear();

        for (int i=0; i<name.length; i++){
            HashMap<String,Object> hashMap = new HashMap<>();
            hashMap.put("name",name[i]);
            hashMap.put("banji","#"+banji[i]);
            data.add(hashMap);
        }

        datas.clear();
        for (int i=0; i<name.length; i++){
            HashMap<String,Object> hashMap = new HashMap<>();
            hashMap.put("names",names[i]);
            hashMap.put("qiulei",name[i]);

            datas.add(hashMap);

        }

        // The lists were changed in place, so the adapters must be told to rebind.
        adapter.notifyDataSetChanged();
        newAdapter.notifyDataSetChanged();
    }


    private void initAdapter() {
        // Recommendations use a single-column list. The second RecyclerView uses a two-column
        // grid.
        rv_tuijian.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_jiao_l.setLayoutManager(new GridLayoutManager(getActivity(),2));
        adapter = new News3Adapter(getActivity(), data, new News3Adapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view) {
                // position indexes all five arrays, and switchIndex turns it into a day offset.
                // With four rows, positions 0 to 3 give today through three days ahead, all inside
                // the 0..6 range that switchIndex accepts.
                startActivity(new Intent(getActivity(), InfoActivity.class)
                        .putExtra("banji",banji[position])
                        .putExtra("qiulei",name[position])
                        .putExtra("name",names[position])
                        .putExtra("jianjie",jianjie[position])
                        .putExtra("date",switchIndex(position))
                        .putExtra("changdi",changdi[position])
                );
            }
        });
        rv_tuijian.setAdapter(adapter);
        newAdapter = new News5Adapter(getActivity(), null);
        rv_jiao_l.setAdapter(newAdapter);
    }

    /**
     * Builds "year-month-day weekday 9:00-1:00" for today plus index days. On the 10th, index 2
     * gives day 12; on the 30th of a 31-day month, it gives the 1st of the next. Month and day are
     * not zero-padded. Indexes outside 0..6 return null.
     */
    private String switchIndex(int index){
        Calendar calendar = Calendar.getInstance();
        // Calendar.add carries over into the next month or year, so the fields read below are
        // already normalized.
        calendar.add(Calendar.DAY_OF_MONTH, index);
        int year = calendar.get(Calendar.YEAR);
        int monthofyear = calendar.get(Calendar.MONTH)+1; // 0~11
        int dayofmonth = calendar.get(Calendar.DAY_OF_MONTH);
        // All seven cases build the same text. The switch only decides which indexes get a string
        // instead of null.
        switch (index){
            case 0:
                // DateTimeUtil.getEEEE receives the same unpadded year-month-day text that starts
                // the result.
                return year+"-"+monthofyear+"-"+dayofmonth+" "+DateTimeUtil.getEEEE( year+"-"+monthofyear+"-"+dayofmonth)+" "+"9:00-1:00";
            case 1:
                return year+"-"+monthofyear+"-"+dayofmonth+" "+DateTimeUtil.getEEEE( year+"-"+monthofyear+"-"+dayofmonth)+" "+"9:00-1:00";
            case 2:
                return year+"-"+monthofyear+"-"+dayofmonth+" "+DateTimeUtil.getEEEE( year+"-"+monthofyear+"-"+dayofmonth)+" "+"9:00-1:00";
            case 3:
                return year+"-"+monthofyear+"-"+dayofmonth+" "+DateTimeUtil.getEEEE( year+"-"+monthofyear+"-"+dayofmonth)+" "+"9:00-1:00";
            case 4:
                return year+"-"+monthofyear+"-"+dayofmonth+" "+DateTimeUtil.getEEEE( year+"-"+monthofyear+"-"+dayofmonth)+" "+"9:00-1:00";
            case 5:
                return year+"-"+monthofyear+"-"+dayofmonth+" "+DateTimeUtil.getEEEE( year+"-"+monthofyear+"-"+dayofmonth)+" "+"9:00-1:00";
            case 6:
                return year+"-"+monthofyear+"-"+dayofmonth+" "+DateTimeUtil.getEEEE( year+"-"+monthofyear+"-"+dayofmonth)+" "+"9:00-1:00";
        }

        return null;
    }


    /**
     * Adapter the banner calls once per image. path is one of the URL strings from initView, and
     * Glide loads it into the given ImageView.
     */
    private class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            com.bumptech.glide.Glide.with(context).load(path).into(imageView);
        }
    }

    @Override
    public void reShow() {

    }

    @Override
    public void onClick(View view) {
        // MainActivity.mainActivity must already be set, or every tile throws here.
        switch (view.getId()){
            case R.id.ll_1_home:
                MainActivity.mainActivity.switchFragment(1);
                // postSticky keeps the last EventMessage and delivers it to subscribers that
                // register later. A fragment shown by switchFragment(1) therefore still receives
                // the index even if it registers after this post.
                EventBus.getDefault().postSticky(new EventMessage("0"));
                break;
            case R.id.ll_2_home:
                MainActivity.mainActivity.switchFragment(1);
                EventBus.getDefault().postSticky(new EventMessage("1"));
                break;
            case R.id.ll_3_home:
                MainActivity.mainActivity.switchFragment(1);
                EventBus.getDefault().postSticky(new EventMessage("2"));
                break;
            case R.id.ll_4_home:
                MainActivity.mainActivity.switchFragment(1);
                EventBus.getDefault().postSticky(new EventMessage("3"));
                break;
            case R.id.ll_5_home:
                MainActivity.mainActivity.switchFragment(1);
                EventBus.getDefault().postSticky(new EventMessage("4"));
                break;
            case R.id.ll_6_home:
                MainActivity.mainActivity.switchFragment(1);
                EventBus.getDefault().postSticky(new EventMessage("5"));
                break;
        }
    }
}
