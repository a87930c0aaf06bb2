/*
 * Shows a titled list of items fetched from the jobs host. onCreate reads the "title" extra,
 * creates the adapter, then getJobList sends an asynchronous GET. The reply is parsed with Gson
 * into JianZhiData, its items are appended to datas and shuffled, and the list is handed to the
 * adapter on the UI thread. Tapping a row opens PaiDanInfoActivity with that item's fields, read
 * from the same datas list the adapter was given.
 */
package com.lorvinia.apps.UI.Main.Home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvinia.apps.Adapter.HuWaiAdapter;
import com.lorvinia.apps.NetWork.respond.JianZhiData;
import com.lorvinia.apps.NetWork.ApiHosts;
import com.lorvinia.apps.R;
import com.lorvinia.apps.UI.Basic.BasicActivity;
import com.lorvinia.apps.UI.Main.Publication.PaiDanInfoActivity;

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
import java.util.Collections;

public class PaiDanActivity extends BasicActivity {


    private TextView tv_title;

    private RecyclerView rv_tuijian;

    private HuWaiAdapter newAdapter;
    /**
     * Written by the network callback and read by the row click handler. Positions match the
     * adapter only because this same list is passed to setDatas after shuffling.
     */
    private ArrayList<JianZhiData.DjListDTO> datas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jian_zhi);
        setBarHeight();
        setBlackTextStatusBar(true);
        String title = getIntent().getStringExtra("title");
        findViewById(R.id.iv_back).setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        rv_tuijian = findViewById(R.id.rv_tuijian);
        tv_title.setText(title);
        // The adapter must exist before the request, since the response callback calls
        // newAdapter.setDatas.
        initAdapter();
        getJobList();

    }

    private void getJobList(){
        OkHttpClient okHttpClient  = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        builder.get();
        builder.url(ApiHosts.jobs()+"/api/dog/list/1/0");
        Request request = builder.build();
        Call call = okHttpClient.newCall(request);

        // enqueue returns at once. Both callbacks run on an OkHttp worker thread, not the UI
        // thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body into memory and closes it, so the body can be read
                // only once.
                String r = response.body().string();
                Type type = new TypeToken< JianZhiData >(){}.getType();
                JianZhiData list = new Gson().fromJson(r, type);
                // An error reply or an empty body carries no job list.
                if (list == null || list.getDjList() == null) {
                    showToast("暂无数据");
                    return;
                }
                // Appends rather than replaces, so each call to getJobList adds its items after
                // any already present.
                datas.addAll(list.getDjList());

                // Shuffled before reaching the adapter, so row order changes on each load while
                // list and adapter positions still agree.
                Collections.shuffle(datas);


                // RecyclerView adapters may only be updated on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        newAdapter.setDatas(datas);
                    }
                });
            }
        });
    }

    private void initAdapter() {

        rv_tuijian.setLayoutManager(new LinearLayoutManager(this));

        newAdapter = new HuWaiAdapter(this, new HuWaiAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view) {
                startActivity(new Intent(PaiDanActivity.this, PaiDanInfoActivity.class)
                        .putExtra("name",datas.get(position).getJobname())
                        .putExtra("money",datas.get(position).getMoney())
                        .putExtra("address",datas.get(position).getFullAddress())
                        .putExtra("text",datas.get(position).getCompanyDesc())
                        .putExtra("nike_name",datas.get(position).getTitleDesc())
                );
            }
        });


        rv_tuijian.setAdapter(newAdapter);

    }
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back){
            finish();
        }
    }
}
