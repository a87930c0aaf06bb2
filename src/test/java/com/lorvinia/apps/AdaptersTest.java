/*
 * Checks two list adapters and the weekday helper under Robolectric, binding each row directly
 * through AppTestBase.row instead of laying the list out. The match test parses three matches with
 * Gson and feeds them to HomeDownAdapter: a finished win, a finished draw, and one whose
 * match_type is empty. The article test builds five maps for News4Adapter. Both adapters get a
 * click listener that writes the clicked position into the shared clicked array, so a row's
 * performClick can be checked afterwards.
 */
package com.lorvinia.apps;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvinia.apps.Adapter.HomeDownAdapter;
import com.lorvinia.apps.Adapter.News4Adapter;
import com.lorvinia.apps.NetWork.respond.HomeData;
import com.lorvinia.apps.utils.DateTimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The match and article rows, and the weekday rule behind every day line.
 */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets this Robolectric
     * application context and a fresh clicked array.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A one-element array lets the listener lambdas store the last clicked position. The value -1
     * means no click has happened yet.
     */
    private final int[] clicked = {-1};

    /**
     * The list is only a holder. row() reads the adapter back from it and creates view holders
     * with it as parent, so no layout pass is needed.
     */
    private RecyclerView list(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        return list;
    }

    /**
     * Returns the text color the adapter set on a bound row's TextView. This is how the tests tell
     * the black and gray scores apart.
     */
    private int color(View row, int id) {
        return ((TextView) row.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void matchRowsShowScoresOnlyWhenFinishedWithOnlyTheHigherBlack() {
        HomeDownAdapter adapter = new HomeDownAdapter(context, (i, view) -> clicked[0] = i);
        // The anonymous TypeToken subclass keeps the generic type ArrayList<HomeData.DataBean>, so
        // Gson builds DataBean objects rather than plain maps.
        adapter.setDatas(new Gson().fromJson("["
                + "{match_type:'完',left_team_name:'曼城',right_team_name:'热刺',begin:'20:00',event_name:'英超',left_bifen:3,right_bifen:1},"
                + "{match_type:'完',left_team_name:'米兰',right_team_name:'国米',begin:'21:00',event_name:'意甲',left_bifen:2,right_bifen:2},"
                + "{match_type:'',left_team_name:'皇马',right_team_name:'巴萨',begin:'22:00',event_name:'西甲',left_bifen:5,right_bifen:0}]",
                new TypeToken<ArrayList<HomeData.DataBean>>() {}.getType()));
        RecyclerView list = list(adapter);
        int black = context.getColor(R.color.black);
        int gray = context.getColor(R.color.gray);

        // The first match, 3–1 with match_type 完, shows both scores as text, the higher left score
        // in black and the lower right score in gray.
        View won = AppTestBase.row(list, 0);
        assertEquals("曼城", AppTestBase.text(won, R.id.tv_left_name));
        assertEquals("热刺", AppTestBase.text(won, R.id.tv_right_name));
        assertEquals("英超", AppTestBase.text(won, R.id.tv_name));
        assertEquals("20:00", AppTestBase.text(won, R.id.tv_date));
        assertEquals("已完场", AppTestBase.text(won, R.id.tv_state));
        assertEquals("3", AppTestBase.text(won, R.id.tv_left_num));
        assertEquals("1", AppTestBase.text(won, R.id.tv_right_num));
        assertEquals(black, color(won, R.id.tv_left_num));
        assertEquals(gray, color(won, R.id.tv_right_num));

        // In the 2–2 draw neither side is higher, so both scores stay gray.
        View draw = AppTestBase.row(list, 1);
        assertEquals(gray, color(draw, R.id.tv_left_num));
        assertEquals(gray, color(draw, R.id.tv_right_num));

        // With match_type empty, the state reads 未开始 in gray and both scores show "-", although
        // the data holds 5 and 0.
        View notStarted = AppTestBase.row(list, 2);
        assertEquals("未开始", AppTestBase.text(notStarted, R.id.tv_state));
        assertEquals(gray, color(notStarted, R.id.tv_state));
        assertEquals("-", AppTestBase.text(notStarted, R.id.tv_left_num));
        assertEquals("-", AppTestBase.text(notStarted, R.id.tv_right_num));
        // Clicking the row hands its adapter position, 2, to the listener.
        notStarted.performClick();
        assertEquals(2, clicked[0]);
    }

    @Test
    public void articleRowsShowTextAndSportByIndex() {
        // Each map carries the keys context, index and pic. Only the text and the tag derived from
        // index are checked.
        ArrayList<HashMap<String, Object>> articles = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            HashMap<String, Object> article = new HashMap<>();
            article.put("context", "文章" + i);
            article.put("index", i);
            article.put("pic", "http://127.0.0.1:9/" + i + ".png");
            articles.add(article);
        }
        RecyclerView list = list(new News4Adapter(context, articles, (i, view) -> clicked[0] = i));
        // The expected tag for index 0 to 4, shown with a leading "#". For example, index 3 gives
        // "#足球".
        String[] sports = {"篮球", "羽毛球", "乒乓球", "足球", "网球"};
        for (int i = 0; i < 5; i++) {
            View row = AppTestBase.row(list, i);
            assertEquals("文章" + i, AppTestBase.text(row, R.id.tv_text));
            assertEquals("#" + sports[i], AppTestBase.text(row, R.id.tv_biaoqian));
        }
        // The fourth row reports position 3 to the listener.
        AppTestBase.row(list, 3).performClick();
        assertEquals(3, clicked[0]);
    }

    @Test
    public void weekdayOfTodayAndOfADayPastTheMonthsEnd() {
        // The second date rolls over to 4 January 2027.
        assertEquals("星期四", DateTimeUtil.getEEEE("2026-12-17"));
        assertEquals("星期一", DateTimeUtil.getEEEE("2026-12-35"));
    }
}
