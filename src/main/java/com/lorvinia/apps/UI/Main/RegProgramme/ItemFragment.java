/*
 * Shows league news for one key. initView sets up the banner, refresh layout and list, then
 * getLeagueNews turns a key from "1" to "7" into a keyword, and getZiXunTop requests a search for
 * it with OkHttp. Gson parses the reply into ZiXunData; the first three items feed the banner and
 * the rest feed SearchZiXunAdapter. Clicking a banner page or a list row opens HtmlWebActivity
 * with that item's title and content. The click listeners read the fields by position, so the
 * fields must keep the same order as what is on screen.
 */
package com.lorvinia.apps.UI.Main.RegProgramme;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvinia.apps.Adapter.SearchZiXunAdapter;
import com.lorvinia.apps.NetWork.respond.ZiXunData;
import com.lorvinia.apps.NetWork.ApiHosts;
import com.lorvinia.apps.R;
import com.lorvinia.apps.UI.Basic.BasicFragment;
import com.lorvinia.apps.UI.Splash.HtmlWebActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import com.google.gson.reflect.TypeToken;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.Callback;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class ItemFragment extends BasicFragment {
    private RecyclerView rv_content;
    private SmartRefreshLayout srf_content;
    private SearchZiXunAdapter adapter1;
    private String key;
    private int index=1;
    private Banner banner;
    /**
     * Items after the first three of a reply, in the adapter's order, so entry i here is row i on
     * screen.
     */
    private ArrayList<ZiXunData.ResultBeanX.ResultBean.ListBean> zxTopData = new ArrayList<>();
    /**
     * bnData, titleData and ImgageData are filled together for each banner item, so one index
     * points at the same item in all three.
     */
    private ArrayList<ZiXunData.ResultBeanX.ResultBean.ListBean> bnData = new ArrayList<>();
    private ArrayList<String> titleData = new ArrayList<>();
    private ArrayList<String> ImgageData = new ArrayList<>();
    /**
     * key must not be null, since a switch on a null String throws NullPointerException; an
     * unknown key returns before any request, so no loading state is shown.
     */
    private void getLeagueNews(String key) {
        String TYPE="";
        switch (key){
            case "1":
                TYPE="英超";
                break;
            case "2":
                TYPE="西甲";
                break;
            case "3":
                TYPE="意甲";
                break;
            case "4":
                TYPE="中超";
                break;
            case "5":
                TYPE="德甲";
                break;
            case "6":
                TYPE="欧冠";
                break;
            case "7":
                TYPE="法甲";
                break;
            default:
                return;
        }
        getZiXunTop(TYPE);
    }
    private void getZiXunTop(String TYPE) {
        // A reload starts from empty lists, as the new view's banner and list do.
        zxTopData.clear();
        bnData.clear();
        titleData.clear();
        ImgageData.clear();
        // This loading state is dismissed in onFailure or once onResponse is done.
        showLoading();
        //创建okHttpClient对象
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request.Builder mBuilder = new Request.Builder();
        mBuilder.get();
        // The keyword goes into the keyword parameter of the search path, after the base returned
        // by ApiHosts.jdWay().
        mBuilder.url(ApiHosts.jdWay()+"/jisuapi/newSearch?keyword="+TYPE+"&appkey=YOUR_APP_KEY");
        Request request = mBuilder.build();
        //创建/Call
        Call call = mOkHttpClient.newCall(request);
        //加入队列 异步操作
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                showToast(e.toString());
                dismissLoading();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // This callback runs off the main thread, so every view change below is posted
                // with runOnUiThread, which drops it if the page is gone by then.
                String result = response.body().string();
                Type type = new TypeToken<ZiXunData>() {}.getType();
                ZiXunData data=new Gson().fromJson(result,type);
                // An error reply, or one that found nothing, carries no nested results.
                if (data == null || data.getResult() == null || data.getResult().getResult() == null) {
                    showToast("暂无数据");
                    dismissLoading();
                    return;
                }
                // Splits items by arrival order: while fewer than three titles are kept, an item
                // goes to the banner, and otherwise to the list; for example, a reply with 10
                // items gives 3 banner pages and 7 rows, and one with 2 items leaves the list
                // empty.
                for (ZiXunData.ResultBeanX.ResultBean.ListBean listBean:data.getResult().getResult().getList()) {
                    if (titleData.size()<3){
                        bnData.add(listBean);
                        titleData.add(listBean.getTitle());
                        ImgageData.add(listBean.getPic());
                    }else {
                        zxTopData.add(listBean);
                    }
                }
                // Banner and adapter are updated together, after all parsing is done, so both show
                // the same reply.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        banner.setImages(ImgageData);
                        banner.setBannerTitles(titleData);
                        banner.start();

                        adapter1.setDatas(zxTopData);
                        dismissLoading();
                    }
                });
            }
        });
    }
    private void initAdapter(){
        // Each page image is loaded by the GlideImageLoader below from the matching value in
        // ImgageData.
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerStyle(5);
        banner.isAutoPlay(true);
        // With auto-play on, the banner moves to the next page every 3000 ms.
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(6);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position is the banner page, which indexes bnData because the banner pages were
                // built from the same entries in the same order.
                startActivity(new Intent(getActivity(), HtmlWebActivity.class)
                        .putExtra("context",bnData.get(position).getContent())
                        .putExtra("title",bnData.get(position).getTitle()));
            }
        });
        BallPulseFooter footer = new BallPulseFooter(getActivity());
        footer.setSpinnerStyle(SpinnerStyle.Translate);
        srf_content.setRefreshFooter(footer);
        srf_content.setOnMultiListener(new com.scwang.smart.refresh.layout.simple.SimpleMultiListener() {
            @Override
            public void onHeaderMoving(com.scwang.smart.refresh.layout.api.RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

            }
            // Pull-up and pull-down only end their spinner after 1000 ms; neither fetches new
            // data.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(1000);
            }
        });
        rv_content.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter1 = new SearchZiXunAdapter(getActivity(), new SearchZiXunAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View mView) {
                    // position indexes zxTopData, which starts after the three banner items, so
                    // row 0 is the fourth item of the reply.
                    startActivity(new Intent(getActivity(), HtmlWebActivity.class)
                            .putExtra("title",zxTopData.get(position).getTitle())
                            .putExtra("context",zxTopData.get(position).getContent()));
            }
        });
        rv_content.setAdapter(adapter1);
    }
    /**
     * The banner hands each entry of ImgageData in as path, and Glide loads it into that page's
     * ImageView.
     */
    private class GlideImageLoader extends com.youth.banner.loader.ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {

            /**
             注意：
             1.图片加载器由自己选择，这里不限制，只是提供几种使用方法
             2.返回的图片路径为Object类型，由于不能确定你到底使用的那种图片加载器，
             传输的到的是什么格式，那么这种就使用Object接收和返回，你只需要强转成你传输的类型就行，
             切记不要胡乱强转！
             */
            //Glide 加载图片简单用法
            com.bumptech.glide.Glide.with(context).load(path).into(imageView);
        }
    }
    /**
     * key should be "1" to "7"; anything else makes getLeagueNews load nothing.
     */
    public static ItemFragment newInstance(String key){
        Bundle args = new Bundle();
        args.putString("key", key);
        ItemFragment mItemFragment = new ItemFragment();
        mItemFragment.setArguments(args);
        return mItemFragment;
    }

    /**
     * Views must be found before initAdapter configures them, and initAdapter must run before
     * getLeagueNews, whose reply writes into banner and adapter1.
     */
    @Override
    public View initView(LayoutInflater mInflater, ViewGroup mViewGroup, Bundle mBundle) {
        View view = mInflater.inflate(R.layout.fragment_list_3, mViewGroup, false);
        key = getArguments().getString("key");
        banner = (Banner) view.findViewById(R.id.banner);
        rv_content = view.findViewById(R.id.rv_content);
        srf_content = view.findViewById(R.id.srf_content);
        rv_content.setNestedScrollingEnabled(false);
        initAdapter();
        getLeagueNews(key);
        return view;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void reShow() {

    }
}
