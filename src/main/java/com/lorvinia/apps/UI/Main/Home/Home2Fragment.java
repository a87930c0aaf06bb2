/*
 * Builds a home tab of job listings. initView binds the views, sends taps on ten tiles and three
 * image cards to onClick, loads fixed images, then calls initAdapter and getJobList in that order.
 * initAdapter sets up a two-image banner and two vertical lists whose item taps read from topDatas
 * and datas. getJobList fetches the job list over HTTP, shuffles it, fills each list with at most
 * five entries and posts the adapter updates to the main thread. onResume and onStop start and
 * stop the banner's automatic scrolling.
 */
package com.lorvinia.apps.UI.Main.Home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvinia.apps.Adapter.HuWaiAdapter;
import com.lorvinia.apps.Adapter.News5Adapter;
import com.lorvinia.apps.NetWork.respond.JianZhiData;
import com.lorvinia.apps.NetWork.ApiHosts;
import com.lorvinia.apps.R;
import com.lorvinia.apps.UI.Basic.BasicFragment;
import com.lorvinia.apps.UI.Main.Publication.PaiDanInfoActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Tile, card and banner taps each open another screen, while list taps pass one job's fields as
 * extras to PaiDanInfoActivity.
 */
public class Home2Fragment extends BasicFragment {
    /**
     * Lower-list jobs, filled on the network callback thread and read by position in jxAdapter's
     * item listener; they never exceed five.
     */
    private ArrayList<JianZhiData.DjListDTO> datas = new ArrayList<>();
    /**
     * Upper-list jobs for topAdapter, taken as the first five of the shuffled reply and cleared at
     * the start of each fetch.
     */
    private ArrayList<JianZhiData.DjListDTO> topDatas = new ArrayList<>();

    private News5Adapter topAdapter;
    private HuWaiAdapter jxAdapter;
    private RecyclerView rv_top;
    private RecyclerView rv_down_item;

    private ImageView iv_pic_1;
    private ImageView iv_pic_2;
    private ImageView iv_pic_3;
    private ImageView iv_pic_4;
    private ImageView iv_pic_5;
    private ImageView iv_pic_6;
    private ImageView iv_pic_7;
    private ImageView iv_pic_8;
    private ImageView iv_pic_9;
    private ImageView iv_pic_10;
    private ImageView iv_img_1;
    private ImageView iv_img_2;
    private ImageView iv_img_3;
    private Banner banner;
    /**
     * Banner image addresses, rebuilt by initAdapter; its two entries produce banner positions 0
     * and 1, which are the ones bannerListener handles.
     */
    private ArrayList<String> imgs = new ArrayList<>();


    /**
     * The banner passes each entry of imgs to displayImage, which loads it into the banner's
     * ImageView through Glide.
     */
    private class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the layout's own root view is returned to the caller
        // without being attached.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_home2, null);
        // The fragment is the single click listener for all thirteen tiles and cards; onClick
        // tells them apart by view id.
        view.findViewById(R.id.ll_1).setOnClickListener(this);
        view.findViewById(R.id.ll_2).setOnClickListener(this);
        view.findViewById(R.id.ll_3).setOnClickListener(this);
        view.findViewById(R.id.ll_4).setOnClickListener(this);
        view.findViewById(R.id.ll_5).setOnClickListener(this);
        view.findViewById(R.id.ll_6).setOnClickListener(this);
        view.findViewById(R.id.ll_7).setOnClickListener(this);
        view.findViewById(R.id.ll_8).setOnClickListener(this);
        view.findViewById(R.id.ll_9).setOnClickListener(this);
        view.findViewById(R.id.ll_10).setOnClickListener(this);

        view.findViewById(R.id.cl_img_1).setOnClickListener(this);
        view.findViewById(R.id.cl_img_2).setOnClickListener(this);
        view.findViewById(R.id.cl_img_3).setOnClickListener(this);

        // The banner and both RecyclerViews must be bound before initAdapter runs, because it
        // configures them directly.
        banner = view.findViewById(R.id.banner);
        rv_down_item = view.findViewById(R.id.rv_down_item);
        rv_top = view.findViewById(R.id.rv_top);

        iv_pic_1 = view.findViewById(R.id.iv_pic_1);
        iv_pic_2 = view.findViewById(R.id.iv_pic_2);
        iv_pic_3 = view.findViewById(R.id.iv_pic_3);
        iv_pic_4 = view.findViewById(R.id.iv_pic_4);
        iv_pic_5 = view.findViewById(R.id.iv_pic_5);
        iv_pic_6 = view.findViewById(R.id.iv_pic_6);
        iv_pic_7 = view.findViewById(R.id.iv_pic_7);
        iv_pic_8 = view.findViewById(R.id.iv_pic_8);
        iv_pic_9 = view.findViewById(R.id.iv_pic_9);
        iv_pic_10 = view.findViewById(R.id.iv_pic_10);
        iv_img_1 = view.findViewById(R.id.iv_img_1);
        iv_img_2 = view.findViewById(R.id.iv_img_2);
        iv_img_3 = view.findViewById(R.id.iv_img_3);


        // Fixed tile icons; Glide loads them asynchronously, so the layout appears before the
        // images arrive.
        Glide.with(this).load("https://cdn.doumistatic.com/202,01f0689fa7d525f7.png").into(iv_pic_1);
        Glide.with(this).load("https://cdn.doumistatic.com/227,01ddea1895f20c8e.png").into(iv_pic_2);
        Glide.with(this).load("https://img.xbzoom.com/formal/home_function/110b7c5936584fe99da1992416f466a7/2021033010507f72b31f.png").into(iv_pic_3);
        Glide.with(this).load("https://cdn.doumistatic.com/203,01ddea8100208c2b.png").into(iv_pic_4);
        Glide.with(this).load("https://cdn.doumistatic.com/217,01ddeae5b38a9096.png").into(iv_pic_5);
        Glide.with(this).load("https://cdn.doumistatic.com/217,01ddeb8af733eb8f.png").into(iv_pic_6);
        Glide.with(this).load("https://img.xbzoom.com/formal/home_function/4ea3c73b1cc941eeb0fa81efe9a56bed/20210330105761928946.png").into(iv_pic_7);
        Glide.with(this).load("https://img.xbzoom.com/formal/home_function/26c55d5c89a9461a9eb231004d3dc980/2021033010581713cde4.png").into(iv_pic_8);
        Glide.with(this).load("https://img.xbzoom.com/formal/home_function/b3eb7b845bfb4bbcbf904fb5d39beb7a/2021033010596418c32e.png").into(iv_pic_9);
        Glide.with(this).load("https://cdn.doumistatic.com/215,01ddeb5f1b55a71c.png").into(iv_pic_10);
        // These three use the host activity, not the fragment, as the Glide request owner.
        Glide.with(getActivity()).load("https://img.jianzhimao.com/backstage-blue/square/5de3ec3ae0e30aca6a9e54a8c786687f.png").into(iv_img_1);
        Glide.with(getActivity()).load("https://img.jianzhimao.com/backstage-blue/square/b672fa193d3550aa9c4a9a1d49c51fc8.png").into(iv_img_2);
        Glide.with(getActivity()).load("https://img.jianzhimao.com/backstage-blue/square/6137334d6fb3a6efa50209b39f8bf3ce.png").into(iv_img_3);


        // initAdapter must run first. The fetch callback calls setDatas on jxAdapter and
        // topAdapter, and they would still be null if they were created after the reply arrived.
        initAdapter();
        getJobList();

        return view;
    }

    @Override
    public void onClick(View v) {
        // Every case opens PaiDanActivity, and only the "title" extra differs between the thirteen
        // ids. Any other id falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.ll_1:
                startActivity(new Intent(getActivity(), PaiDanActivity.class).putExtra("title", "任务兼职"));
                break;
            case R.id.ll_2:
                startActivity(new Intent(getActivity(), PaiDanActivity.class).putExtra("title", "简单兼职"));
                break;
            case R.id.ll_3:
                startActivity(new Intent(getActivity(), PaiDanActivity.class).putExtra("title", "短期兼职"));
                break;
            case R.id.ll_4:
                startActivity(new Intent(getActivity(), PaiDanActivity.class).putExtra("title", "人气兼职"));
                break;
            case R.id.ll_5:
                startActivity(new Intent(getActivity(), PaiDanActivity.class).putExtra("title", "轻松兼职"));
                break;
            case R.id.ll_6:
                startActivity(new Intent(getActivity(), PaiDanActivity.class).putExtra("title", "每日兼职"));
                break;
            case R.id.ll_7:
                startActivity(new Intent(getActivity(), PaiDanActivity.class).putExtra("title", "快速兼职"));
                break;
            case R.id.ll_8:
                startActivity(new Intent(getActivity(), PaiDanActivity.class).putExtra("title", "学生兼职"));
                break;
            case R.id.ll_9:
                startActivity(new Intent(getActivity(), PaiDanActivity.class).putExtra("title", "靠谱兼职"));
                break;
            case R.id.ll_10:
                startActivity(new Intent(getActivity(), PaiDanActivity.class).putExtra("title", "剧本兼职"));
                break;
            case R.id.cl_img_1:
                startActivity(new Intent(getActivity(), PaiDanActivity.class).putExtra("title", "手机兼职"));
                break;
            case R.id.cl_img_2:
                startActivity(new Intent(getActivity(), PaiDanActivity.class).putExtra("title", "精选兼职"));
                break;
            case R.id.cl_img_3:
                startActivity(new Intent(getActivity(), PaiDanActivity.class).putExtra("title", "游戏兼职"));
                break;
        }
    }

    @Override
    public void reShow() {

    }

    /**
     * Maps banner positions to screens: position 0 opens DetailsActivity with a title and a page
     * address, and position 1 opens the feedback screen. Any other position returns before
     * startActivity, so intent is never null when it is used.
     */
    private OnBannerListener bannerListener = new OnBannerListener() {
        @Override
        public void OnBannerClick(int position) {
            Intent intent = null;
            switch (position) {
                case 0:
                    intent = new Intent(getActivity(), DetailsActivity.class)
                            .putExtra("title", "防骗提醒")
                            .putExtra("url", "https://mp.weixin.qq.com/s/qItDyNdnEcmxk9FTD72fLQ?sc=an_vivo&parent=isApp&versionNumber=2.1.1");
                    break;
                case 1:
                    intent = new Intent(getActivity(), FanKuiActivity.class);
                    break;
                default:
                    return;
            }
            startActivity(intent);
        }
    };


    @Override
    public void onResume() {
        // Paired with stopAutoPlay in onStop, so the slides advance on their own only between
        // onResume and onStop.
        super.onResume();
        //开始轮播
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        banner.stopAutoPlay();
    }

    private void initAdapter() {
        // Cleared first so that calling this again would not append the same two images a second
        // time.
        imgs.clear();
        imgs.add("https://img.xbzoom.com/cms/formal/dv/43790df98af64f928314411f298e9580/20210330201518d97feaa6-ec5e-4b47-8f3e-be7d8c7f4b4c.png");
        imgs.add("https://cdn.doumistatic.com/226,01dded921f342edd.png");
        //轮播配置
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerStyle(1);
        banner.isAutoPlay(true);
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(6);
        banner.setOnBannerListener(bannerListener);
        banner.setImages(imgs);
        banner.start();

        rv_top.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Item taps look up topDatas by adapter position, so the adapter's list and topDatas must
        // stay in the same order. The job name has one fixed substring replaced before it is sent
        // as the "name" extra.
        topAdapter = new News5Adapter(getActivity(), new News5Adapter.OnItemClickListener() {
            @Override
            public void onClick(int position, android.view.View view) {
                startActivity(new Intent(getActivity(), PaiDanInfoActivity.class)
                        .putExtra("name", topDatas.get(position).getJobname().replaceAll("赚钱", "兼职"))
                        .putExtra("money", topDatas.get(position).getMoney())
                        .putExtra("address", topDatas.get(position).getFullAddress())
                        .putExtra("text", topDatas.get(position).getCompanyDesc())
                        .putExtra("nike_name", topDatas.get(position).getTitleDesc()));
            }
        });
        rv_top.setAdapter(topAdapter);

        rv_down_item.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Sends the same five extras as the upper list but reads from datas. ArrayList.get throws
        // for a position at or beyond datas.size(), so jxAdapter must show only entries from
        // datas.
        jxAdapter = new HuWaiAdapter(getActivity(), new HuWaiAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, android.view.View view) {
                startActivity(new Intent(getActivity(), PaiDanInfoActivity.class)
                        .putExtra("name", datas.get(position).getJobname().replaceAll("赚钱", "兼职"))
                        .putExtra("money", datas.get(position).getMoney())
                        .putExtra("address", datas.get(position).getFullAddress())
                        .putExtra("text", datas.get(position).getCompanyDesc())
                        .putExtra("nike_name", datas.get(position).getTitleDesc()));
            }
        });
        rv_down_item.setAdapter(jxAdapter);
    }

    private void getJobList() {
        // Both lists are emptied before the request, so a repeated call starts fresh instead of
        // appending to the earlier jobs.
        datas.clear();
        topDatas.clear();
        // A new client is made per call. enqueue runs the request off the main thread and calls
        // back on an OkHttp worker thread.
        OkHttpClient client = new OkHttpClient();
        //创建request
        Request.Builder builder = new Request.Builder();
        builder.get();

        String url = ApiHosts.jobs()+"/api/dog/list/1/0";
        //添加url（接口）
        builder.url(url);
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure only the exception text is shown, and both lists stay
                // empty.
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //返回的数据String
                String string = response.body().string();
                // 创建一个Type
                java.lang.reflect.Type type = new TypeToken<JianZhiData>() {
                }.getType();
                //返回的数据转为Bean对象
                JianZhiData jianZhiData = new Gson().fromJson(string, type);
                // An error reply or an empty body carries no job list.
                if (jianZhiData == null || jianZhiData.getDjList() == null) {
                    showToast("暂无数据");
                    return;
                }
                ArrayList<JianZhiData.DjListDTO> djList = jianZhiData.getDjList();
                // Shuffled in place, so each fetch picks and orders a different selection from the
                // same reply.
                Collections.shuffle(djList);
                // Splits the shuffled jobs: the first five go to topDatas, the next five to datas
                // and the rest are dropped. With 12 jobs, 5 go up, 5 go down and 2 are discarded;
                // with 3 jobs, all go up and datas stays empty.
                for (JianZhiData.DjListDTO data : djList) {
                    if (topDatas.size() < 5) {
                        topDatas.add(data);
                    } else {
                        if (datas.size() < 5) {
                            datas.add(data);
                        }
                    }
                }
                // Adapter updates have to happen on the main thread, so they are posted there
                // after both lists are filled on the callback thread; not at all if the tab is gone.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        jxAdapter.setDatas(datas);
                        topAdapter.setDatas(topDatas);
                    }
                });
            }
        });
    }

}
