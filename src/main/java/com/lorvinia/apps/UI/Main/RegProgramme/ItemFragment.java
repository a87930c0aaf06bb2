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
import com.lorvinia.apps.R;
import com.lorvinia.apps.UI.Basic.BasicFragment;
import com.lorvinia.apps.UI.Splash.HtmlWebActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.c.j_2;
import com.scwang.smartrefresh.layout.d.c_2;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.youth.banner.Banner;
import com.youth.banner.g.b;

import f.e.b.z.a;

import j.c0;
import j.e0;
import j.f_2;
import j.g0;
import j.g_2;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * One league's news page. Up to three items feed the banner, and the rest fill the list.
 */
public class ItemFragment extends BasicFragment {
    private RecyclerView rv_content;
    private SmartRefreshLayout srf_content;
    private SearchZiXunAdapter adapter1;
    private String key;
    private int index=1;
    private Banner banner;
    private ArrayList<ZiXunData.ResultBeanX.ResultBean.ListBean> zxTopData = new ArrayList<>();
    private ArrayList<ZiXunData.ResultBeanX.ResultBean.ListBean> bnData = new ArrayList<>();
    private ArrayList<String> titleData = new ArrayList<>();
    private ArrayList<String> ImgageData = new ArrayList<>();
    /**
     * Only keys "1" to "7" pick a search keyword. Any other key returns before anything loads, so
     * the page stays empty.
     */
    private void getShoppingData(String key) {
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
        // This loading state is dismissed at the end of the UI-thread block in onResponse.
        showLoading();
        //创建okHttpClient对象
        c0 mOkHttpClient = new c0();
        e0.a mBuilder = new e0.a();
        mBuilder.c();
        mBuilder.j("https://way.jd.com/jisuapi/newSearch?keyword="+TYPE+"&appkey=YOUR_APP_KEY");
        c0 mOkHttpClient1=mOkHttpClient;
        e0 request = mBuilder.b();
        //创建/Call
        f_2 call = mOkHttpClient1.a(request);
        //加入队列 异步操作
        call.p(new g_2() {
            @Override
            public void onFailure(@NonNull f_2 call, @NonNull IOException e) {
                showToast(e.toString());
            }

            @Override
            public void onResponse(@NonNull f_2 call, @NonNull g0 response) {
                // This callback runs off the main thread, so every view change below is posted
                // with runOnUiThread.
                String result = response.a().p();
                Type type = new a<ZiXunData>() {}.getType();
                ZiXunData data=new f.e.b.f_2().i(result,type);
                // The first three items go to the banner lists and the rest go to the list, e.g.
                // ten results give 3 slides and 7 rows.
                for (ZiXunData.ResultBeanX.ResultBean.ListBean listBean:data.getResult().getResult().getList()) {
                    // bnData, titleData and ImgageData grow together, so banner position n matches
                    // bnData index n.
                    if (titleData.size()<3){
                        bnData.add(listBean);
                        titleData.add(listBean.getTitle());
                        ImgageData.add(listBean.getPic());
                    }else {
                        zxTopData.add(listBean);
                    }
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        banner.A(ImgageData);
                        banner.w(titleData);
                        banner.E();

                        adapter1.setDatas(zxTopData);
                        dismissLoading();
                    }
                });
            }
        });
    }
    private void initAdapter(){
        banner.z(new GlideImageLoader());
        banner.u(5);
        banner.t(true);
        banner.y(3000);
        banner.B(6);
        banner.C(new b() {
            @Override
            public void OnBannerClick(int position) {
                // The extra key is "context", the same key the list click below uses.
                startActivity(new Intent(getActivity(), HtmlWebActivity.class)
                        .putExtra("context",bnData.get(position).getContent())
                        .putExtra("title",bnData.get(position).getTitle()));
            }
        });
        BallPulseFooter footer = new BallPulseFooter(getActivity());
        footer.k(c_2.Translate);
        srf_content.O(footer);
        srf_content.L(new com.scwang.smartrefresh.layout.e.f_2() {
            @Override
            public void onHeaderMoving(com.scwang.smartrefresh.layout.c.g_2 mG, boolean mB, float mV, int mI, int mI1, int mI2) {

            }
            @Override
            public void onLoadMore(@NonNull j_2 mJ_2) {
                mJ_2.b(1000);
            }

            @Override
            public void onRefresh(@NonNull j_2 mJ_2) {
                mJ_2.e(1000);
            }
        });
        rv_content.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter1 = new SearchZiXunAdapter(getActivity(), new SearchZiXunAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View mView) {
                    // position indexes zxTopData, the same list that is handed to adapter1.
                    startActivity(new Intent(getActivity(), HtmlWebActivity.class)
                            .putExtra("title",zxTopData.get(position).getTitle())
                            .putExtra("context",zxTopData.get(position).getContent()));
            }
        });
        rv_content.setAdapter(adapter1);
    }
    private class GlideImageLoader extends com.youth.banner.h.a {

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
            f.c.a.c_2.t(context).u(path).w0(imageView);
        }
    }
    /**
     * key should be "1" to "7"; anything else makes getShoppingData load nothing.
     */
    public static ItemFragment newInstance(String key){
        Bundle args = new Bundle();
        args.putString("key", key);
        ItemFragment mItemFragment = new ItemFragment();
        mItemFragment.setArguments(args);
        return mItemFragment;
    }

    @Override
    public View initView(LayoutInflater mInflater, ViewGroup mViewGroup, Bundle mBundle) {
        View view = mInflater.inflate(R.layout.fragment_list_3, mViewGroup, false);
        key = getArguments().getString("key");
        banner = (Banner) view.findViewById(R.id.banner);
        rv_content = view.findViewById(R.id.rv_content);
        srf_content = view.findViewById(R.id.srf_content);
        rv_content.setNestedScrollingEnabled(false);
        // Views must be found before initAdapter runs, and the adapter must exist before the
        // request can fill it.
        initAdapter();
        getShoppingData(key);
        return view;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void reShow() {

    }
}
