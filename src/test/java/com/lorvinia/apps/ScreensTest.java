/*
 * Robolectric tests that drive single app screens. Each test starts an activity with given extras,
 * reads its TextViews by id, clicks views and checks what follows: the next started intent and its
 * extras, a dialog, a toast, or the WebView's loaded content. List screens fill from the inherited
 * stub server, so those tests wait with waitFor until the adapter has rows. They then compare row
 * values with the server's JSON data files through data().
 */
package com.lorvinia.apps;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import apiserver.StubServer;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.*;
import com.lorvinia.apps.UI.Main.Home.*;
import com.lorvinia.apps.UI.Main.Publication.*;
import com.lorvinia.apps.UI.Main.RegProgramme.InfosZiXUnActivity;
import com.lorvinia.apps.UI.Splash.HtmlWebActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import java.nio.file.*;
import java.time.Duration;
import java.util.*;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;

public class ScreensTest extends AppTestBase {

    /**
     * kv holds alternating key and value pairs. An Integer value becomes an int extra, and any
     * other value is cast to String. An odd count of arguments fails on kv[k + 1]. For example,
     * start(X, "id", 7) puts the int 7 under "id". setup() takes the activity through create,
     * start and resume before it is returned.
     */
    private static <T extends Activity> T start(Class<T> c, Object... kv) {
        Intent i = new Intent();
        for (int k = 0; k < kv.length; k += 2)
            if (kv[k + 1] instanceof Integer) i.putExtra((String) kv[k], (int) kv[k + 1]);
            else i.putExtra((String) kv[k], (String) kv[k + 1]);
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /**
     * Lets click and texts take an activity, a dialog or a row view alike. Anything that is not an
     * Activity or a Dialog must already be a View, or the cast throws.
     */
    private static View root(Object o) {
        return o instanceof Activity ? ((Activity) o).getWindow().getDecorView()
                : o instanceof Dialog ? ((Dialog) o).getWindow().getDecorView() : (View) o;
    }

    /**
     * An id absent from the tree gives null and so a NullPointerException. performClick runs the
     * listener synchronously.
     */
    private static void click(Object o, int id) { root(o).findViewById(id).performClick(); }

    /**
     * Texts are joined in the order of ids, so ids showing "a" and "b" give "a|b".
     */
    private static String texts(Object o, int... ids) {
        StringJoiner j = new StringJoiner("|");
        for (int id : ids) j.add(text(root(o), id));
        return j.toString();
    }

    /**
     * getNextStartedActivity takes the intent off the shadow's queue, so each call sees the
     * following start. The regex keeps only the simple class name, so "x.y.YuYueActivity" becomes
     * "YuYueActivity". A missing extra is joined as "null".
     */
    private static String opened(Activity a, String... keys) {
        Intent n = shadowOf(a).getNextStartedActivity();
        StringJoiner j = new StringJoiner("|").add(n.getComponent().getClassName().replaceAll(".*\\.", ""));
        for (String k : keys) j.add(n.getStringExtra(k));
        return j.toString();
    }

    /** Fields out of the record of a stand-in data file whose key equals value. */
    private static String data(String file, String key, String value, String... out) throws Exception {
        for (JsonElement e : JsonParser.parseReader(Files.newBufferedReader(Paths.get("stubs/server/data/" + file))).getAsJsonArray()) {
            StringJoiner j = new StringJoiner("|");
            // The fields are read before the key is compared, so every record up to the match must
            // have all out fields. The first matching record wins, and no match throws an
            // AssertionError naming value.
            for (String f : out) j.add(e.getAsJsonObject().get(f).getAsString());
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return j.toString();
        }
        throw new AssertionError(value);
    }

    /**
     * This counts adapter items, not the rows laid out on screen.
     */
    private static int count(RecyclerView rv) { return rv.getAdapter().getItemCount(); }

    @Test
    public void infoShowsCoachAndOpensBooking() {
        InfoActivity a = start(InfoActivity.class, "banji", "中级班", "qiulei", "篮球", "name", "教练二",
                "jianjie", "先进个人", "date", "3-4 9:00", "changdi", "浩洋馆");
        assertEquals("教练二|中级班|篮球|先进个人|3-4 9:00|浩洋馆",
                texts(a, R.id.tv_name, R.id.tv_banji, R.id.tv_qiulei, R.id.tv_jianjie, R.id.tv_date, R.id.tv_changdi));
        click(a, R.id.tv_yuyue);
        // The booking screen gets changdi as weizhi and gets banji and qiulei joined by a space as
        // banqiu.
        assertEquals("YuYueActivity|教练二|先进个人|浩洋馆|中级班 篮球", opened(a, "name", "jianjie", "weizhi", "banqiu"));
    }

    @Test
    public void yuYuePicksOptionAndConfirms() {
        YuYueActivity a = start(YuYueActivity.class, "name", "教练二", "jianjie", "先进个人", "weizhi", "浩洋馆", "banqiu", "中级班 篮球");
        assertEquals("教练二|先进个人|浩洋馆|中级班 篮球", texts(a, R.id.tv_name, R.id.tv_jianjie, R.id.tv_weizhi, R.id.tv_banji_qiule));
        int green = R.drawable.green_bg_1dp_r_8dp, white = R.drawable.white_8dp;
        // Each pick gives the view to click, then the expected backgrounds of ll_1 and ll_2.
        // Clicking ll_2 and then ll_1 checks that the highlight moves both ways.
        for (int[] pick : new int[][]{{R.id.ll_2, white, green}, {R.id.ll_1, green, white}}) {
            click(a, pick[0]);
            assertEquals(pick[1], shadowOf(a.findViewById(R.id.ll_1).getBackground()).getCreatedFromResId());
            assertEquals(pick[2], shadowOf(a.findViewById(R.id.ll_2).getBackground()).getCreatedFromResId());
        }
        click(a, R.id.tv_yuyue);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("预约成功，请保持通话畅通|确定", texts(d, R.id.tv_msg, R.id.btn_pos));
        // The activity stays open until the dialog's positive button is pressed.
        assertFalse(a.isFinishing());
        click(d, R.id.btn_pos);
        assertTrue(a.isFinishing());
    }

    @Test
    public void fanKuiNeedsTextThenConfirms() {
        FanKuiActivity a = start(FanKuiActivity.class);
        click(a, R.id.tv_tijiao);
        // Runs pending main-thread work before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请填写资料", ShadowToast.getTextOfLatestToast());
        // With empty text, no dialog is shown at all.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(a.isFinishing());
        ((EditText) a.findViewById(R.id.editText)).setText("灯太暗");
        click(a, R.id.tv_tijiao);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertFalse(shadowOf(d).isCancelable());
        assertTrue(texts(d, R.id.tv_msg).startsWith("已提交"));
        click(d, R.id.btn_pos);
        assertTrue(a.isFinishing());
        // A fresh activity is used so that the back button is checked on its own.
        FanKuiActivity b = start(FanKuiActivity.class);
        click(b, R.id.iv_back);
        assertTrue(b.isFinishing());
    }

    @Test
    public void paiDanListsAllJobsAndOpensOne() throws Exception {
        PaiDanActivity a = start(PaiDanActivity.class, "title", "任务兼职");
        assertEquals("任务兼职", texts(a, R.id.tv_title));
        RecyclerView rv = a.findViewById(R.id.rv_tuijian);
        // The list loads from the stub server off the test thread, so the test waits for the first
        // rows.
        waitFor(() -> count(rv) > 0);
        assertEquals(14, count(rv));
        Map<String, View> rows = new HashMap<>();
        // Rows are keyed by their price text. A map size of 14 proves every price is distinct, so
        // "18元/时" picks exactly one row.
        for (int i = 0; i < 14; i++) rows.put(texts(row(rv, i), R.id.tv_jiage), row(rv, i));
        assertEquals(14, rows.size());
        View r = rows.get("18元/时");
        click(r, R.id.cl_tiyu);
        // The row's name is expected, then money, fullAddress, companyDesc and titleDesc from the
        // matching jobs.json record. These arrive as the extras name, money, address, text and
        // nike_name.
        assertEquals("PaiDanInfoActivity|" + texts(r, R.id.tv_name) + "|"
                        + data("jobs.json", "money", "18元/时", "money", "fullAddress", "companyDesc", "titleDesc"),
                opened(a, "name", "money", "address", "text", "nike_name"));
        click(a, R.id.iv_back);
        assertTrue(a.isFinishing());
    }

    @Test
    public void paiDanInfoShowsExtras() {
        PaiDanInfoActivity a = start(PaiDanInfoActivity.class, "name", "理货员", "money", "20元",
                "address", "五路68号", "text", "超市", "nike_name", "理货");
        assertEquals("理货员|20元|五路68号|超市|理货", texts(a, R.id.tv_name, R.id.tv_money, R.id.tv_address, R.id.tv_text, R.id.tv_nike_name));
    }

    @Test
    public void detailsLoadsUrl() {
        DetailsActivity a = start(DetailsActivity.class, "title", "防骗提醒", "url", "https://e.org/a");
        assertEquals("防骗提醒", texts(a, R.id.tv_title));
        assertEquals("https://e.org/a", shadowOf((WebView) a.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void ziXunLoadsMoreAndOpensDetails() throws Exception {
        ZiXunActivity a = start(ZiXunActivity.class, "title", "足球资讯", "name", "足球");
        assertEquals("足球资讯", texts(a, R.id.tv_title));
        RecyclerView rv = a.findViewById(R.id.rv_content);
        waitFor(() -> count(rv) > 0);
        assertEquals(10, count(rv));
        SmartRefreshLayout srl = a.findViewById(R.id.refreshLayout);
        // The first page has 10 rows, and each load-more adds more: 10 to 21, then 21 to 33.
        // Idling two seconds after the wait lets any late delivery land, so the exact count also
        // proves no extra rows arrived.
        for (int want : new int[]{21, 33}) {
            assertTrue(srl.autoLoadMore());
            waitFor(() -> count(rv) >= want);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(want, count(rv));
        }
        // Row 25 falls in the third page (rows 21 to 32). Its title looks up the news.json record
        // whose url and title should be passed on.
        View r = row(rv, 25);
        click(r, R.id.cl_content);
        String title = texts(r, R.id.tv_title);
        assertEquals("DetailsActivity|" + data("news.json", "title", title, "url", "title"), opened(a, "url", "title"));
    }

    @Test
    public void ziXunSaysSoWhenNothingIsFound() throws Exception {
        start(ZiXunActivity.class, "title", "冰壶资讯", "name", "冰壶");
        // No record mentions this word, so the stub server answers its no-data form, and the
        // screen is expected to toast this text.
        waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void htmlWebLoadsHtml() {
        // The HTML goes in as the "context" extra and must reach loadDataWithBaseURL unchanged.
        HtmlWebActivity a = start(HtmlWebActivity.class, "title", "英超战报", "context", "<p>英超<b>30</b></p>");
        assertEquals("英超战报", texts(a, R.id.tv_title));
        assertEquals("<p>英超<b>30</b></p>", shadowOf((WebView) a.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void infosZiXunHeaderVotesAndTabs() {
        // The logo paths match no stub route, so the server answers them with 404. The id goes in
        // as an int extra.
        InfosZiXUnActivity a = start(InfosZiXUnActivity.class, "left_logo", server.url() + "/l.png", "left_name", "曼城",
                "right_logo", server.url() + "/r.png", "right_name", "利物浦", "date", "03-30", "state", "已结束", "bifen", "2:1", "id", 7);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("曼城|利物浦|03-30|已结束|2:1", texts(a, R.id.tv_left_name, R.id.tv_right_name, R.id.tv_date, R.id.tv_state, R.id.tv_bifen));
        ViewGroup ss = a.findViewById(R.id.ss_layout);
        // The left side is clicked once and the right side twice, and the two counts must read 1
        // and 2.
        for (int side : new int[]{0, 1, 1}) ss.getChildAt(side).performClick();
        assertEquals("1|2", ((TextView) ss.getChildAt(0)).getText() + "|" + ((TextView) ss.getChildAt(1)).getText());
        TabLayout tl = a.findViewById(R.id.tl_my_article_titles);
        assertEquals(2, tl.getTabCount());
        assertEquals("让球", texts(tl.getTabAt(0).getCustomView(), R.id.tv_tab));
        int pages = 0;
        // The ++pages > 0 condition counts each page fragment while checking it, and each page
        // must hold 12 rows.
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof InfosZiXUnActivity.InfoItemFragment && ++pages > 0)
                assertEquals(12, count(f.getView().findViewById(R.id.rv_content)));
        assertEquals(2, pages);
        // Selecting the second tab removes the first tab's custom view and gives the selected tab
        // its own.
        tl.getTabAt(1).select();
        assertNull(tl.getTabAt(0).getCustomView());
        assertEquals("总进球", texts(tl.getTabAt(1).getCustomView(), R.id.tv_tab));
    }

    @Test
    public void failedRequestToastsAndStays() throws Exception {
        // The server is started on a free port and then stopped, which leaves a URL that refuses
        // connections.
        StubServer dead = StubServer.start(0);
        String url = dead.url();
        dead.stop();
        System.setProperty("api.jobs.host", url);
        try {
            PaiDanActivity a = start(PaiDanActivity.class, "title", "任务兼职");
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertTrue(ShadowToast.getTextOfLatestToast().contains("ConnectException"));
            assertFalse(a.isFinishing());
        } finally {
            // The real stub URL is restored even if the test fails, so that later tests in the
            // same JVM reach a live server.
            System.setProperty("api.jobs.host", server.url());
        }
    }
}
