/*
 * Lists coaches in a vertical list under a horizontal strip of seven day entries starting today,
 * with six tabs that filter the list by sport category, where tab 0 shows every coach. Coach data
 * lives in five parallel arrays indexed by coach. getNews rebuilds both the day strip and the
 * filtered list into titlData and data, which the two adapters read, and then notifies the
 * adapters. A tab is chosen either by a click or by a sticky EventMessage carrying "0" to "5", and
 * each path pairs getNews with initBackground and setBackground so the highlight matches the list.
 * Picking a day only records dayIndex; tapping a coach opens InfoActivity with that coach's fields
 * and the date built from that day.
 */
package com.lorvinia.apps.UI.Main.Publication;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvinia.apps.Adapter.News2Adapter;
import com.lorvinia.apps.Adapter.NewsAdapter;
import com.lorvinia.apps.NetWork.request.EventMessage;
import com.lorvinia.apps.R;
import com.lorvinia.apps.UI.Basic.BasicFragment;
import com.lorvinia.apps.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublicationFragment extends BasicFragment  {


    /**
     * The six sport tabs, where ll_1 to ll_6 stand for positions 0 to 5 in getNews and
     * setBackground.
     */
    private TextView ll_1;
    private TextView ll_2;
    private TextView ll_3;
    private TextView ll_4;
    private TextView ll_5;
    private TextView ll_6;
    /**
     * Panel toggled by the settings icon; initBackground hides it again on every tab change.
     */
    private LinearLayout ll_gone;
    private RecyclerView rv_title;
    private RecyclerView rv_content;
    private News2Adapter newsAdapter;
    private NewsAdapter titleAdapter;
    private TextView tv_ri_yue;
    private SwipeRefreshLayout srf_content;
    /**
     * Set by getNews from today's date; month is 1-based.
     */
    private int year;
    private int month;
    /**
     * The day tab last picked, 0 for today. Booking a coach takes the date of this day.
     */
    private int dayIndex;

    /**
     * Coach list rows with keys id, name, banji and changdi. The list is cleared and refilled,
     * never replaced, because the adapters were handed these exact list objects.
     */
    private ArrayList<HashMap<String, Object>> data = new ArrayList<>();
    /**
     * Day strip rows with keys date (day of month) and riqi (weekday text).
     */
    private ArrayList<HashMap<String, Object>> titlData = new ArrayList<>();
    /**
     * Parallel arrays of eleven entries each: index k of id, name, banji, jianjie and changdi all
     * describe coach k, and id holds the sport category that the tabs filter on.
     */
    private String[]id= {"羽毛球","篮球","乒乓球","足球","网球","乒乓球","篮球","羽毛球","足球","网球","篮球"};
    private String[]name= {"教练一","教练二","教练三","教练四","教练五","教练六","教练七","教练八","教练九","教练十","教练十一"};
    private String[]banji= {"基础班","中级班","高级班","中级班","基础班","中级班","中级班","基础班","中级班","基础班","中级班"};
    private String[]jianjie= {"2013年4月13日获得羽毛球教练员资格证书","荣获2007-2010全州体育先进个人","青年男子团体品势","未知","青年男子团体品势","中级班","未知","2014年8月13日获得优胜奖","威尔士的阿伯里斯威斯大学的人文地理学专业","荣获2006-2009永州体育先进个人","2015年3月19日获得足球球教练员资格证书"};
    private String[]changdi= {"南洲名苑小区","浩洋羽毛球篮球管","华南中学运动营","军哥网球馆","华美中学运动营","军雄羽毛球馆","广州市工人体育","祥龙双鱼篮球馆","华师附中体育馆","祥子网球馆","湖师体育馆"};

    @Override
    public void reShow() {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.fragment_publication, null);
        // The settings icon toggles ll_gone in onClick.
        inflate.findViewById(R.id.iv_seeting).setOnClickListener(this);
        ll_1 = (TextView)inflate.findViewById(R.id.ll_1);
        ll_2 = (TextView)inflate.findViewById(R.id.ll_2);
        ll_3 = (TextView)inflate.findViewById(R.id.ll_3);
        ll_4 = (TextView)inflate.findViewById(R.id.ll_4);
        ll_5 = (TextView)inflate.findViewById(R.id.ll_5);
        ll_6 = (TextView)inflate.findViewById(R.id.ll_6);
        ll_1.setOnClickListener(this);
        ll_2.setOnClickListener(this);
        ll_3.setOnClickListener(this);
        ll_4.setOnClickListener(this);
        ll_5.setOnClickListener(this);
        ll_6.setOnClickListener(this);
        rv_title = inflate.findViewById(R.id.rv_title);
        ll_gone = (LinearLayout) inflate.findViewById(R.id.ll_gone);
        tv_ri_yue =(TextView)inflate.findViewById(R.id.tv_ri_yue);
        rv_content =(RecyclerView) inflate.findViewById(R.id.rv_content);
        srf_content = inflate.findViewById(R.id.srf_content);
        srf_content.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        srf_content.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showToast("已刷新");
                // Ends the spinner straight away; the refresh reloads nothing.
                srf_content.setRefreshing(false);
            }
        });
        // initAdapter must come first because getNews notifies both adapters, which are null until
        // it runs; tab 0 with its highlight then lists every coach.
        initAdapter();
        getNews(0);
        initBackground();
        setBackground(0);
        rv_content.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //滚动到底部时提示没有更多数据（只提示一次）
                if (!loading&&!recyclerView.canScrollVertically(1)) {
                    loading = true;
                    showToast("没有更多的数据了");
                }
            }
        });
        // The subscription is sticky, so the last EventMessage posted is delivered as soon as this
        // registers; the views and the default tab must be set up by then.
        EventBus.getDefault().register(this);

        return inflate;
    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Horizontal strip for the seven day entries.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_title.setLayoutManager(linearLayoutManager);
        rv_content.setLayoutManager(new LinearLayoutManager(getActivity()));
        titleAdapter = new  NewsAdapter(getActivity(), titlData,new NewsAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view) {
                // Only the day choice changes here: the coach list is not refiltered, so the same
                // coaches show for every day, and dayIndex later feeds the booking date.
                dayIndex = position;
                titleAdapter.setIndex(position);
                newsAdapter.setIndex(position);
                titleAdapter.notifyDataSetChanged();
                newsAdapter.notifyDataSetChanged();
                sleepLoading();
            }
        });
        newsAdapter = new News2Adapter(getActivity(), data, new News2Adapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view) {
                        // Rows in data are a filtered subset, so a row's position is not its array
                        // index; the coach is found again by name, which works because every name
                        // is distinct. Example: on tab 1, row 0 is name index 1, the first
                        // basketball entry.
                        int coach = Arrays.asList(name).indexOf(data.get(position).get("name"));
                        startActivity(new Intent(getActivity(),InfoActivity.class)
                                .putExtra("banji",banji[coach])
                                .putExtra("qiulei",id[coach])
                                .putExtra("name",name[coach])
                                .putExtra("jianjie",jianjie[coach])
                                .putExtra("date",switchIndex(dayIndex))
                                .putExtra("changdi",changdi[coach]));
            }
        });
        rv_title.setAdapter(titleAdapter);
        rv_content.setAdapter(newsAdapter);
    }

    /**
     * Builds the lesson date of a day tab: today plus position days. For example, day-of-month 10
     * and position 3 give day 13; the 30th of a 31-day month and position 3 give the 2nd of the next.
     * Positions 7 and above return null.
     */
    private String switchIndex(int position) {
        Calendar c=Calendar.getInstance();//可以对每个时间域单独修改
        c.add(Calendar.DATE, position);
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1; the text has no zero padding.
        int month = c.get(Calendar.MONTH)+1 ;
        int date = c.get(Calendar.DATE);
        // All seven cases build the same text of date, weekday from DateTimeUtil and a fixed time;
        // the switch only limits the range to 0 to 6.
        switch (position){
            case 0:
                return year+"-"+month+"-"+date+" "+DateTimeUtil.getEEEE(year+"-"+month+"-"+date)+" 9:00-1:00";
            case 1:
                return year+"-"+month+"-"+date+" "+DateTimeUtil.getEEEE(year+"-"+month+"-"+date)+" 9:00-1:00";
            case 2:
                return year+"-"+month+"-"+date+" "+DateTimeUtil.getEEEE(year+"-"+month+"-"+date)+" 9:00-1:00";
            case 3:
                return year+"-"+month+"-"+date+" "+DateTimeUtil.getEEEE(year+"-"+month+"-"+date)+" 9:00-1:00";
            case 4:
                return year+"-"+month+"-"+date+" "+DateTimeUtil.getEEEE(year+"-"+month+"-"+date)+" 9:00-1:00";
            case 5:
                return year+"-"+month+"-"+date+" "+DateTimeUtil.getEEEE(year+"-"+month+"-"+date)+" 9:00-1:00";
            case 6:
                return year+"-"+month+"-"+date+" "+DateTimeUtil.getEEEE(year+"-"+month+"-"+date)+" 9:00-1:00";
            default:
                return null;
        }
    }

    @Override
    public void onClick(final View view) {
        // i is the tab position passed to getNews and setBackground.
        int i=0;
        switch (view.getId()){
            case R.id.ll_1:
                getNews(i);
                // initBackground also hides ll_gone, so picking a tab closes the settings panel.
                initBackground();
                setBackground(i);
                break;
            case R.id.ll_2:
                i=1;
                getNews(i);
                initBackground();
                setBackground(i);
                break;
            case R.id.ll_3:
                i=2;
                getNews(i);
                initBackground();
                setBackground(i);
                break;
            case R.id.ll_4:
                i=3;
                getNews(i);
                initBackground();
                setBackground(i);
                break;
            case R.id.ll_5:
                i=4;
                getNews(i);
                initBackground();
                setBackground(i);
                break;
            case R.id.ll_6:
                i=5;
                getNews(i);
                initBackground();
                setBackground(i);
                break;
            case R.id.iv_seeting:
                // Any state other than GONE, including INVISIBLE, switches to GONE.
                ll_gone.setVisibility(ll_gone.getVisibility()==View.GONE?View.VISIBLE:View.GONE);
                break;
        }
    }
    private static PublicationFragment publicationFragment;
    /**
     * Shows the loading overlay, rebuilds the day strip from today and the coach list for the
     * given tab, then refreshes both adapters; dayIndex and the adapters' selected index are left
     * as they were.
     */
    public void getNews(int position){
        sleepLoading();
        data.clear();
        titlData.clear();
        Calendar c=Calendar.getInstance();//可以对每个时间域单独修改
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH)+1 ;
        // Only today's year and month are shown, even when the seven days run into the next month.
        tv_ri_yue.setText(year+"-"+month);
        // Seven day entries: the day of month and its weekday, starting from today. c moves on a
        // day after each entry, into the next month where this one ends.
        for (int k = 0; k < 7; k++, c.add(Calendar.DATE, 1)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("date",c.get(Calendar.DATE));
            map.put("riqi",DateTimeUtil.getEEEE(c.get(Calendar.YEAR)+"-"+(c.get(Calendar.MONTH)+1)+"-"+c.get(Calendar.DATE)));
            titlData.add(map);
        }
        for (int i = 0; i < id.length; i++) {
            // This local id hides the field, which is why switchIndex(int, int) reads this.id; an
            // empty result drops coach i from the list.
            String id = switchIndex(position, i);
            if(!TextUtils.isEmpty(id)){
            HashMap<String, Object> map = new HashMap<>();
            map.put("id",id);
            map.put("name",name[i]);
            map.put("banji",banji[i]);
            map.put("changdi",changdi[i]);
                data.add(map);
            }
        }
        newsAdapter.notifyDataSetChanged();
        titleAdapter.notifyDataSetChanged();
    }

    /**
     * Returns coach i's category if tab position shows it, else an empty string: position 0 passes
     * every coach, and 1 to 5 each pass one category. Example: position 2 with i = 2 returns that
     * entry, with i = 0 it returns empty. Positions outside 0 to 5 pass none, giving an empty
     * list.
     */
    public String switchIndex(int position,int i){
        String id = "";
        switch (position){
            case 0: id = this.id[i];
                break;
            case 1:
                if (this.id[i].equals("篮球")) {
                    id = this.id[i];
                }
                break;
            case 2:
                if (this.id[i].equals("乒乓球")) {
                    id = this.id[i];
                }
                break;
            case 3:
                if (this.id[i].equals("羽毛球")) {
                    id = this.id[i];
                }
                break;
            case 4:
                if (this.id[i].equals("足球")) {
                    id = this.id[i];
                }
                break;
            case 5:
                if (this.id[i].equals("网球")) {
                    id = this.id[i];
                }
                break;
        }
        return id;
    }




    /**
     * Puts all six tabs back to the unselected look and hides ll_gone; call it before
     * setBackground, which only highlights one tab.
     */
    public void initBackground(){
        ll_1.setBackground(getActivity().getDrawable(R.drawable.f5_5dp));
        ll_2.setBackground(getActivity().getDrawable(R.drawable.f5_5dp));
        ll_3.setBackground(getActivity().getDrawable(R.drawable.f5_5dp));
        ll_4.setBackground(getActivity().getDrawable(R.drawable.f5_5dp));
        ll_5.setBackground(getActivity().getDrawable(R.drawable.f5_5dp));
        ll_6.setBackground(getActivity().getDrawable(R.drawable.f5_5dp));


        ll_1.setTextColor(getActivity().getResources().getColor(R.color.black));
        ll_2.setTextColor(getActivity().getResources().getColor(R.color.black));
        ll_3.setTextColor(getActivity().getResources().getColor(R.color.black));
        ll_4.setTextColor(getActivity().getResources().getColor(R.color.black));
        ll_5.setTextColor(getActivity().getResources().getColor(R.color.black));
        ll_6.setTextColor(getActivity().getResources().getColor(R.color.black));
        ll_gone.setVisibility(View.GONE);
    }
    /**
     * Highlights the background of tab i from 0 to 5; the text color stays as initBackground left
     * it, and other values highlight nothing.
     */
    public void setBackground(int i) {
        if(i==0){
            ll_1.setBackground(getActivity().getResources().getDrawable(R.drawable.green_5dp));
        }else if(i==1){
            ll_2.setBackground(getActivity().getResources().getDrawable(R.drawable.green_5dp));
        }else if(i==2){
            ll_3.setBackground(getActivity().getResources().getDrawable(R.drawable.green_5dp));
        }else if(i==3){
            ll_4.setBackground(getActivity().getResources().getDrawable(R.drawable.green_5dp));
        }else if(i==4){
            ll_5.setBackground(getActivity().getResources().getDrawable(R.drawable.green_5dp));
        }else if(i==5){
            ll_6.setBackground(getActivity().getResources().getDrawable(R.drawable.green_5dp));
        }
    }
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onShowEventMessage(EventMessage ev){
        final String msg = ev.getMsg();
        initBackground();
        int num = 0;
        if(msg.equals("0")){
            setBackground(num);
            getNews(num);
        }else if(msg.equals("1")){
            // ++num makes num 1 before both calls.
            getNews(++num);
            setBackground(num);
        }else if(msg.equals("2")){
            num = 2;
            getNews(num);
            setBackground(num);
        }else if(msg.equals("3")){
            num = 3;
            getNews(num);
            setBackground(num);
        }else if(msg.equals("4")){
            num = 4;
            getNews(num);
            setBackground(num);
        }else if(msg.equals("5")){
            num = 5;
            getNews(num);
            setBackground(num);
        }
    }
    /**
     * Set once the end-of-list toast has shown; nothing shown resets it, and sleepLoading does not
     * use it.
     */
    private boolean loading;
    /**
     * 显示Loading消息，1秒后关闭
     */
    public  void sleepLoading(){
        showLoading();
        // Each call starts its own thread, so overlapping calls each dismiss after their own
        // second; dismissLoading runs on that worker thread, not the main one.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                dismissLoading();
            }
        }).start();
    }


}
