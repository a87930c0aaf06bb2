package com.lorvinia.apps.UI.Main.Home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvinia.apps.Adapter.ZiXunAdapter;
import com.lorvinia.apps.NetWork.respond.YouXiData;
import com.lorvinia.apps.R;
import com.lorvinia.apps.UI.Basic.BasicActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.c.j_2;
import com.scwang.smartrefresh.layout.d.c_2;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;

import j.c0;
import j.e0;
import j.f_2;
import j.g0;
import j.g_2;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * News list for the search word passed in the "name" extra. Pulling up loads more, and tapping a
 * row opens DetailsActivity with its url and title.
 */
public class ZiXunActivity extends BasicActivity {


    private ZiXunAdapter adapter;

    private SmartRefreshLayout srf_content;

    private RecyclerView rv_content;
    private TextView tv_title;

    private String title;
    private String url;
    private ArrayList<YouXiData.NewslistBean> data = new ArrayList<>();
    /**
     * Sent as the num parameter. It starts at 10 and grows by one on each load-more.
     */
    private int index = 10;

    private void getNewInfo(String type){
        c0 okHttpClient  = new c0();
        e0.a builder = new e0.a();
        builder.c();
        // The query carries num=index, rand=1 and word=type. After two load-mores, the request
        // asks for num=12.
        builder.j("http://api.tianapi.com/generalnews/index?key=YOUR_TIANAPI_KEY&num="+index+"&rand=1&word="+type);
        e0 request = builder.b();
        f_2 call = okHttpClient.a(request);

        call.p(new g_2() {
            @Override
            public void onFailure(f_2 call, IOException e) {
                showToast(e.toString());
            }

            @Override
            public void onResponse(f_2 call, g0 response) throws IOException {
                String r = response.a().p();
                Type type = new f.e.b.z.a< YouXiData >(){}.getType();
                YouXiData youXiData = new f.e.b.f_2().i(r, type);
                // Each response is appended to what is already shown. The first load gives 10
                // rows, and one load-more adds 11 more, for 21.
                data.addAll(youXiData.getNewslist());
                setDatas();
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
        // Despite the field name, url holds the search word sent as the word parameter.
        url = getIntent().getStringExtra("name");
        tv_title.setText(title);
        initViews() ;
        getNewInfo(url);

    }

    /**
     * Called from the network callback, so the adapter is only touched on the UI thread.
     */
    private void setDatas(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.setDatas(data);
            }
        });
    }

    private void initViews() {

        BezierRadarHeader header = new BezierRadarHeader(this);
        header.n(true);
        srf_content.Q(header);
        BallPulseFooter footer = new BallPulseFooter(this);
        footer.k(c_2.Translate);
        srf_content.O(footer);
        srf_content.L(new com.scwang.smartrefresh.layout.e.f_2() {
            @Override
            public void onHeaderMoving(com.scwang.smartrefresh.layout.c.g_2 refreshHeader, boolean isDragging, float percent, int offset,
                                       int headerHeight, int extendHeight) {

            }
            @Override
            public void onLoadMore(j_2 refreshLayout){
                // Raises the requested count and fetches again with the same word.
                index+=1;
                getNewInfo(url);
                refreshLayout.b(1000);
            }
            @Override
            public void onRefresh(j_2 refreshLayout){
                refreshLayout.e(1000);
                refreshLayout.g();
            }

        });
        rv_content.setLayoutManager(new LinearLayoutManager(ZiXunActivity.this));
        adapter = new ZiXunAdapter(ZiXunActivity.this, new ZiXunAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view) {

                // position indexes data, the same list instance passed to the adapter in setDatas.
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
        if (view.getId() == R.id.iv_back){
            finish();
        }
    }
}
