/*
 * Lists news articles for a search word taken from the "name" extra, under a title from the
 * "title" extra. getNewInfo sends an asynchronous GET to the tianApi generalnews endpoint with
 * num=index and word set to that search word. A non-empty reply is appended to data through
 * setDatas on the UI thread. Pulling up to load more raises index by one and fetches again,
 * appending the new reply. Pulling down only ends the refresh animation. Tapping a row opens
 * DetailsActivity with the article's url and title.
 */
package com.lorvinia.apps.UI.Main.Home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvinia.apps.Adapter.ZiXunAdapter;
import com.lorvinia.apps.NetWork.respond.YouXiData;
import com.lorvinia.apps.NetWork.ApiHosts;
import com.lorvinia.apps.R;
import com.lorvinia.apps.UI.Basic.BasicActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.BezierRadarHeader;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.Callback;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class ZiXunActivity extends BasicActivity {


    private ZiXunAdapter adapter;

    private SmartRefreshLayout srf_content;

    private RecyclerView rv_content;
    private TextView tv_title;

    private String title;
    /**
     * Holds the "name" extra. It is sent as the word parameter on every request, including
     * load-more.
     */
    private String url;
    private ArrayList<YouXiData.NewslistBean> data = new ArrayList<>();
    /**
     * Count requested through the num parameter. It starts at 10 and each load-more adds 1, so the
     * third request asks for 12.
     */
    private int index = 10;

    private void getNewInfo(String type){
        OkHttpClient okHttpClient  = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        builder.get();
        builder.url(ApiHosts.tianApi()+"/generalnews/index?key=YOUR_TIANAPI_KEY&num="+index+"&rand=1&word="+type);
        Request request = builder.build();
        Call call = okHttpClient.newCall(request);

        // Callbacks run on an OkHttp worker thread. The success path therefore goes through
        // setDatas to reach the UI thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() consumes and closes the body, so it is read only once.
                String r = response.body().string();
                Type type = new TypeToken< YouXiData >(){}.getType();
                YouXiData youXiData = new Gson().fromJson(r, type);
                // An error reply, or one that found nothing for the word, carries no list.
                if (youXiData == null || youXiData.getNewslist() == null) {
                    showToast("暂无数据");
                    return;
                }
                setDatas(youXiData.getNewslist());
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jing_xuan);
        findViewById(R.id.iv_back).setOnClickListener(this);
        srf_content = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        rv_content = (RecyclerView) findViewById(R.id.rv_content);
        tv_title = (TextView) findViewById(R.id.tv_title);
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("name");
        tv_title.setText(title);
        // initViews creates the adapter that setDatas uses, so it must run before the first
        // request.
        initViews() ;
        getNewInfo(url);

    }

    /**
     * Called from the network callback, so the list and the adapter are only touched on the UI
     * thread.
     */
    private void setDatas(final ArrayList<YouXiData.NewslistBean> news){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Appends each reply after the earlier ones, so list positions stay consistent
                // with what the adapter already shows.
                data.addAll(news);
                adapter.setDatas(data);
            }
        });
    }

    private void initViews() {

        BezierRadarHeader header = new BezierRadarHeader(this);
        header.setEnableHorizontalDrag(true);
        srf_content.setRefreshHeader(header);
        BallPulseFooter footer = new BallPulseFooter(this);
        footer.setSpinnerStyle(SpinnerStyle.Translate);
        srf_content.setRefreshFooter(footer);
        // Load-more triggers a new fetch. Refresh does not refetch or clear data.
        srf_content.setOnMultiListener(new com.scwang.smart.refresh.layout.simple.SimpleMultiListener() {
            @Override
            public void onHeaderMoving(com.scwang.smart.refresh.layout.api.RefreshHeader refreshHeader, boolean isDragging, float percent, int offset,
                                       int headerHeight, int extendHeight) {

            }
            @Override
            public void onLoadMore(RefreshLayout refreshLayout){
                index+=1;
                getNewInfo(url);
                // Ends the footer animation after 1000 ms whether or not the reply has arrived.
                // The data may appear later.
                refreshLayout.finishLoadMore(1000);
            }
            @Override
            public void onRefresh(RefreshLayout refreshLayout){
                refreshLayout.finishRefresh(1000);
                // Clears any no-more-data state so the footer can trigger load-more again.
                refreshLayout.resetNoMoreData();
            }

        });
        rv_content.setLayoutManager(new LinearLayoutManager(ZiXunActivity.this));
        adapter = new ZiXunAdapter(ZiXunActivity.this, new ZiXunAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view) {

                // position indexes data, the same list passed to the adapter, so the tapped row
                // and the extras match.
                startActivity(new Intent(ZiXunActivity.this, DetailsActivity.class)
                        .putExtra("url",data.get(position).getUrl())
                        .putExtra("title",data.get(position).getTitle())
                );

            }
        });
        rv_content.setAdapter(adapter);
    }
    @Override
    public void onClick(View view) {
        // The back arrow is the only view registered to this listener.
        if (view.getId() == R.id.iv_back){
            finish();
        }
    }
}
