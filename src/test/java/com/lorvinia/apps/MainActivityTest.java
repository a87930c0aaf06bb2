/*
 * Drives MainActivity under Robolectric: the bottom bar, the home tab's marquee and coach list,
 * and the booking tab at fragment index 1. The booking tab covers six sport filters, seven day
 * tabs, refresh, the end-of-list toast and the loading dialog. Each test starts from a fresh
 * activity after clearing sticky EventBus events, because sticky EventMessage values posted by one
 * test would otherwise reach the next activity. Tests that need a different start call stop()
 * first and build their own activity. Activities launched by clicks are read back as intents
 * through the activity's shadow.
 */
package com.lorvinia.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvinia.apps.NetWork.request.EventMessage;
import com.lorvinia.apps.UI.Main.MainActivity;
import com.lorvinia.apps.UI.Main.Publication.InfoActivity;
import com.lorvinia.apps.utils.DateTimeUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.mockito.Mockito;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * The launcher, the home tab and the coach booking tab, as a user reaches them.
 */
public class MainActivityTest extends AppTestBase {
    /**
     * Set in start() before every test, and replaced by the tests that rebuild the screen.
     */
    private MainActivity activity;

    @Before
    public void start() {
        // Sticky events stay in the default EventBus between tests, so they are removed before the
        // booking tab of the new activity can receive them.
        EventBus.getDefault().removeAllStickyEvents();
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    /** This screen's tab stays registered on EventBus; later tests get screens of their own. */
    @After
    public void stop() {
        // Tests that rebuild the activity call this first, so the old tab is unregistered before
        // the new one registers; this method then runs again afterwards for the new tab.
        EventBus.getDefault().unregister(tab(1));
    }

    /**
     * Fragments are indexed in the fragment manager's order. Here 0 is home and 1 is the booking
     * tab.
     */
    private Fragment tab(int i) {
        return activity.getSupportFragmentManager().getFragments().get(i);
    }

    private View publication() {
        return tab(1).getView();
    }

    private RecyclerView list(View root, int id) {
        return root.findViewById(id);
    }

    /**
     * Robolectric records the drawable resource a background was created from. Comparing ids tells
     * the highlighted green_5dp apart from the plain f5_5dp.
     */
    private static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** Which of the six sport tabs carries the highlight, -1 for none. */
    private int highlighted() {
        int[] tabs = {R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_4, R.id.ll_5, R.id.ll_6};
        int found = -1;
        for (int i = 0; i < tabs.length; i++) {
            // The assertion inside fails as soon as a second tab carries the highlight, so any
            // result returned is unique.
            if (background(publication().findViewById(tabs[i])) == R.drawable.green_5dp) {
                assertEquals("one tab highlighted", -1, found);
                found = i;
            }
        }
        return found;
    }

    /**
     * Builds "year-month-day weekday" for today plus offset days, with a 1-based month and no zero
     * padding, for example "2027-1-2 星期六". Calendar.add carries the date over month and year ends.
     */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        String date = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DATE);
        return date + " " + DateTimeUtil.getEEEE(date);
    }

    @Test
    public void startsOnHomeAndBarSwitchesTabs() {
        // Only the home tab is visible at start.
        assertFalse(tab(0).isHidden());
        assertTrue(tab(1).isHidden() && tab(2).isHidden() && tab(3).isHidden());
        activity.findViewById(R.id.tv_tab_3).performClick();
        assertTrue(tab(0).isHidden());
        assertFalse(tab(3).isHidden());
    }

    @Test
    public void homeTabShowsMarqueeAndCoachesAndOpensInfo() {
        View home = tab(0).getView();
        // Idling runs the posted work that sets the marquee's first text. Advancing the looper
        // clock 3 seconds brings the second text.
        shadowOf(Looper.getMainLooper()).idle();
        String app = activity.getString(R.string.app_name);
        assertEquals(app + " 不一样的体育平台", text(home, R.id.tv_marquee));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(app + " 各种场馆预定", text(home, R.id.tv_marquee));

        RecyclerView coaches = list(home, R.id.rv_tuijian);
        assertEquals(4, coaches.getAdapter().getItemCount());
        View second = row(coaches, 1);
        assertEquals("篮球", text(second, R.id.tv_name));
        assertEquals("#中级班", text(second, R.id.tv_banji));
        second.performClick();
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("李华", info.getStringExtra("name"));
        assertEquals("篮球", info.getStringExtra("qiulei"));
        assertEquals("中级班", info.getStringExtra("banji"));
        assertEquals("荣获2007-2010全州体育先进个人", info.getStringExtra("jianjie"));
        assertEquals("浩洋羽毛球篮球管", info.getStringExtra("changdi"));
        // The date extra is tomorrow's day line followed by a fixed time range.
        assertEquals(day(1) + " 9:00-1:00", info.getStringExtra("date"));
    }

    @Test
    public void sportTileOpensPublicationWithItsFilter() {
        // The home tile ll_3_home switches to the booking tab and selects filter index 2, leaving
        // two coaches.
        tab(0).getView().findViewById(R.id.ll_3_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tab(1).isHidden());
        assertTrue(tab(0).isHidden());
        assertEquals(2, highlighted());
        RecyclerView coaches = list(publication(), R.id.rv_content);
        assertEquals(2, coaches.getAdapter().getItemCount());
        assertEquals("教练三", text(row(coaches, 0), R.id.tv_name));
        assertEquals("教练六", text(row(coaches, 1), R.id.tv_name));
    }

    @Test
    public void tileChosenBeforeTheBookingTabIsBuiltStillFiltersIt() {
        stop();
        // The sticky message is posted while no booking tab exists. The new tab still ends up with
        // filter 2 highlighted and two coaches, the same as the home tile gives.
        EventBus.getDefault().postSticky(new EventMessage("2"));
        activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(2, highlighted());
        assertEquals(2, list(publication(), R.id.rv_content).getAdapter().getItemCount());
    }

    @Test
    public void datesNearTheMonthsEndRollIntoTheNextMonth() {
        stop();
        // With CALLS_REAL_METHODS only Calendar.getInstance() is stubbed, and it returns a new 30
        // December 2026 on each call. The static mock lasts only for this try block, so the
        // activity must be built inside it.
        try (MockedStatic<Calendar> today = Mockito.mockStatic(Calendar.class, Mockito.CALLS_REAL_METHODS)) {
            today.when(Calendar::getInstance).thenAnswer(call -> new GregorianCalendar(2026, Calendar.DECEMBER, 30));
            activity = Robolectric.setupActivity(MainActivity.class);
            RecyclerView days = list(publication(), R.id.rv_title);
            // From 30 December the seven day tabs read 30, 31, then 1 to 5 of January.
            String[] numbers = {"30", "31", "1", "2", "3", "4", "5"};
            for (int k = 0; k < 7; k++) {
                assertEquals(numbers[k], text(row(days, k), R.id.tv_date));
            }
            // Day tab 2 is 1 January 2027, a Friday.
            assertEquals("星期五", text(row(days, 2), R.id.tv_riqi));
            // Day tab 3 is 2 January 2027. Both the booking button and a home coach then carry
            // that date with the range 9:00-1:00, while the coach line shows 9:00-10:00.
            row(days, 3).performClick();
            View coach = row(list(publication(), R.id.rv_content), 3);
            assertEquals("2027-1-2 星期六 9:00-10:00", text(coach, R.id.tv_dates));
            coach.findViewById(R.id.tv_yuyue).performClick();
            assertEquals("2027-1-2 星期六 9:00-1:00", shadowOf(activity).getNextStartedActivity().getStringExtra("date"));
            row(list(tab(0).getView(), R.id.rv_tuijian), 3).performClick();
            assertEquals("2027-1-2 星期六 9:00-1:00", shadowOf(activity).getNextStartedActivity().getStringExtra("date"));
        }
    }

    @Test
    public void sportFilterKeepsOnlyItsCoachesAndHighlightsOnlyItsTab() {
        int[] tabs = {R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_4, R.id.ll_5, R.id.ll_6};
        // Filter 0 has no sport and shows all 11 coaches. Each other filter shows only coaches
        // whose tv_id matches its sport.
        String[] sports = {null, "篮球", "乒乓球", "羽毛球", "足球", "网球"};
        int[] counts = {11, 3, 2, 2, 2, 2};
        RecyclerView coaches = list(publication(), R.id.rv_content);
        // Going backwards starts on a filter other than the first, so every click changes the
        // highlight, and the loop ends back on filter 0.
        for (int i = tabs.length - 1; i >= 0; i--) {
            publication().findViewById(tabs[i]).performClick();
            assertEquals(i, highlighted());
            assertEquals(counts[i], coaches.getAdapter().getItemCount());
            for (int k = 0; sports[i] != null && k < counts[i]; k++) {
                assertEquals(sports[i], text(row(coaches, k), R.id.tv_id));
            }
        }
        // A sticky message carrying a sport name instead of an index is expected to leave no
        // filter highlighted.
        EventBus.getDefault().postSticky(new EventMessage("篮球"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, highlighted());
    }

    @Test
    public void publicationTabSettingsRefreshListEndAndLoading() throws Exception {
        activity.switchFragment(1);
        View gone = publication().findViewById(R.id.ll_gone);
        // The settings icon toggles ll_gone between visible and gone.
        publication().findViewById(R.id.iv_seeting).performClick();
        assertEquals(View.VISIBLE, gone.getVisibility());
        publication().findViewById(R.id.iv_seeting).performClick();
        assertEquals(View.GONE, gone.getVisibility());

        // SwipeRefreshLayout keeps its listener in the private field mListener. It is read by
        // reflection and onRefresh is called directly, since no swipe gesture is simulated.
        java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(publication().findViewById(R.id.srf_content))).onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已刷新", ShadowToast.getTextOfLatestToast());

        RecyclerView coaches = list(publication(), R.id.rv_content);
        // The count is taken first so that exactly one new toast can be asserted after both
        // scrolls to the end.
        int toasts = ShadowToast.shownToastCount();
        coaches.smoothScrollBy(0, 100000);
        coaches.stopScroll();
        coaches.smoothScrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("没有更多的数据了", ShadowToast.getTextOfLatestToast());

        // The loading that the tab's own start showed ends first, so its dismissal can't meet this one.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Filter ll_2 opens a new loading dialog. The test sleeps real time rather than advancing
        // the looper clock, then idles so the dismissal can run.
        publication().findViewById(R.id.ll_2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        Thread.sleep(1200);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading.isShowing());
    }

    @Test
    public void dayTabsHighlightTheDayAndSetEveryCoachLine() {
        RecyclerView days = list(publication(), R.id.rv_title);
        // Seven day tabs start with today, which is highlighted.
        assertEquals(7, days.getAdapter().getItemCount());
        Calendar today = Calendar.getInstance();
        View first = row(days, 0);
        assertEquals("" + today.get(Calendar.DATE), text(first, R.id.tv_date));
        assertEquals(day(0).split(" ")[1], text(first, R.id.tv_riqi));
        assertEquals(R.drawable.green_5dp, background(first));

        row(days, 3).performClick();
        assertEquals(R.drawable.green_5dp, background(row(days, 3)));
        assertEquals(R.drawable.f5_5dp, background(row(days, 0)));
        RecyclerView coaches = list(publication(), R.id.rv_content);
        // After day tab 3 is picked, all 11 coaches show that day's line with 9:00-10:00.
        for (int k = 0; k < 11; k++) {
            assertEquals(day(3) + " 9:00-10:00", text(row(coaches, k), R.id.tv_dates));
        }
    }

    @Test
    public void bookingAFilteredCoachOpensThatCoach() {
        // Filter ll_2 keeps the basketball coaches. The second one, 教练七, opens InfoActivity with
        // its own details and 未知 as its intro.
        publication().findViewById(R.id.ll_2).performClick();
        RecyclerView coaches = list(publication(), R.id.rv_content);
        row(coaches, 1).findViewById(R.id.tv_yuyue).performClick();
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("教练七", info.getStringExtra("name"));
        assertEquals("篮球", info.getStringExtra("qiulei"));
        assertEquals("中级班", info.getStringExtra("banji"));
        assertEquals("广州市工人体育", info.getStringExtra("changdi"));
        assertEquals("未知", info.getStringExtra("jianjie"));
    }
}
