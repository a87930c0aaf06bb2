/*
 * Tests the jobs tab (fragment 3) and the league news tab (fragment 2) against AppTestBase's
 * StubServer, or against servers a test starts with a data directory of its own via stub.data.
 * Each test builds its own activity through startOnTab and keeps the ActivityController, so an
 * activity can be taken through pause, stop and destroy. Answers arrive on other threads, so tests
 * use waitFor or advance the main looper. Tests that change a host property or stub.data restore
 * them in finally, so later tests reach the shared server again.
 */
package com.lorvinia.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import apiserver.StubServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import com.lorvinia.apps.UI.Main.Home.DetailsActivity;
import com.lorvinia.apps.UI.Main.Home.FanKuiActivity;
import com.lorvinia.apps.UI.Main.Home.PaiDanActivity;
import com.lorvinia.apps.UI.Main.MainActivity;
import com.lorvinia.apps.UI.Main.Publication.PaiDanInfoActivity;
import com.lorvinia.apps.UI.Main.RegProgramme.ItemFragment;
import com.lorvinia.apps.UI.Splash.HtmlWebActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The jobs tab and the league news tab, filled from the stand-in server.
 */
public class NetworkTabsTest extends AppTestBase {
    private MainActivity activity;
    /**
     * Kept so a test can run the activity's later lifecycle steps itself.
     */
    private ActivityController<MainActivity> app;
    /**
     * Captured at start-up so page() can search its child fragments, and so detach and attach can
     * rebuild its view.
     */
    private Fragment league;

    private View startOnTab(int tab) {
        // setup() takes the activity through creation, start, resume and visibility before the tab
        // is switched.
        app = Robolectric.buildActivity(MainActivity.class).setup();
        activity = app.get();
        league = activity.getSupportFragmentManager().getFragments().get(2);
        activity.switchFragment(tab);
        return activity.getSupportFragmentManager().getFragments().get(tab).getView();
    }

    @After
    public void stop() {
        // Unregisters the booking fragment of the current activity. Tests that build several
        // activities call this before each new one.
        EventBus.getDefault().unregister(activity.getSupportFragmentManager().getFragments().get(1));
    }

    /** The league tab's page for key, as its pager holds it. */
    private ItemFragment page(String key) {
        // Pages are told apart by their "key" argument. An AssertionError names the key when no
        // page has it.
        for (Fragment f : league.getChildFragmentManager().getFragments()) {
            if (f instanceof ItemFragment && key.equals(f.getArguments().getString("key"))) {
                return (ItemFragment) f;
            }
        }
        throw new AssertionError(key);
    }

    /**
     * Takes the next started intent and checks that it targets the given screen.
     */
    private Intent next(Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void jobsTabFillsBothListsAndOpensScreens() throws Exception {
        View jobs = startOnTab(3);
        RecyclerView top = jobs.findViewById(R.id.rv_top);
        RecyclerView down = jobs.findViewById(R.id.rv_down_item);
        // With the full data, the top list holds five jobs and the lower list five more.
        waitFor(() -> top.getAdapter().getItemCount() == 5);
        assertEquals(5, down.getAdapter().getItemCount());
        for (int i = 0; i < 5; i++) {
            View row = row(top, i);
            assertEquals("" + (i + 1), text(row, R.id.tv_index));
            row.performClick();
            Intent info = next(PaiDanInfoActivity.class);
            // The test expects the row text to show 赚钱 where the intent's name has 兼职.
            assertEquals(text(row, R.id.tv_name).replace("赚钱", "兼职"), info.getStringExtra("name"));
            assertEquals(text(row, R.id.tv_money), info.getStringExtra("money"));
        }
        View lower = row(down, 4);
        lower.performClick();
        assertEquals(text(lower, R.id.tv_name), next(PaiDanInfoActivity.class).getStringExtra("name"));

        jobs.findViewById(R.id.ll_4).performClick();
        assertEquals("人气兼职", next(PaiDanActivity.class).getStringExtra("title"));
        jobs.findViewById(R.id.cl_img_3).performClick();
        assertEquals("游戏兼职", next(PaiDanActivity.class).getStringExtra("title"));

        // The banner's first child is the slide view. After the looper clock advances 3 seconds,
        // the same view opens FanKuiActivity instead of DetailsActivity.
        View slide = ((ViewGroup) jobs.findViewById(R.id.banner)).getChildAt(0);
        slide.performClick();
        assertEquals("防骗提醒", next(DetailsActivity.class).getStringExtra("title"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        slide.performClick();
        next(FanKuiActivity.class);
    }

    @Test
    public void fewerThanTenJobsFillTopFirst() throws Exception {
        Path data = Files.createTempDirectory("jobs");
        // The file is read relative to the working directory, and only its first seven entries are
        // kept.
        JsonArray all = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data/jobs.json")), StandardCharsets.UTF_8)).getAsJsonArray();
        JsonArray seven = new JsonArray();
        for (int i = 0; i < 7; i++) {
            seven.add(all.get(i));
        }
        Files.write(data.resolve("jobs.json"), seven.toString().getBytes(StandardCharsets.UTF_8));
        Files.copy(Paths.get("stubs/server/data/news.json"), data.resolve("news.json"));
        // Set before StubServer.start, so the second server is given the seven-job directory.
        System.setProperty("stub.data", data.toString());
        StubServer small = StubServer.start(0);
        System.setProperty("api.jobs.host", small.url());
        try {
            View jobs = startOnTab(3);
            RecyclerView top = jobs.findViewById(R.id.rv_top);
            // With seven jobs the top list still gets five and the lower list the remaining two.
            waitFor(() -> top.getAdapter().getItemCount() == 5);
            assertEquals(2, ((RecyclerView) jobs.findViewById(R.id.rv_down_item)).getAdapter().getItemCount());
        } finally {
            small.stop();
            System.clearProperty("stub.data");
            System.setProperty("api.jobs.host", server.url());
        }
    }

    @Test
    public void leagueTabPutsThreeInBannerAndTheRestInList() throws Exception {
        startOnTab(2);
        // A short advance of the looper clock lets the pager create its pages before page() looks
        // them up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ItemFragment premier = page("1");
        RecyclerView list = premier.getView().findViewById(R.id.rv_content);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
        ViewGroup banner = premier.getView().findViewById(R.id.banner);
        java.util.List<String> titles = new java.util.ArrayList<>();
        // Reads the slide title every 3 seconds. The first three differ and the fourth repeats the
        // first, so the banner cycles through three slides.
        for (int i = 0; i < 4; i++) {
            titles.add(((TextView) banner.getChildAt(1)).getText().toString());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        assertEquals(3, new java.util.HashSet<>(titles.subList(0, 3)).size());
        assertEquals(titles.get(0), titles.get(3));
        // After four 3-second steps the banner has gone 0, 1, 2, 0, 1, so the click opens the
        // slide at titles index 1.
        banner.getChildAt(0).performClick();
        Intent slide = next(HtmlWebActivity.class);
        assertEquals(titles.get(1), slide.getStringExtra("title"));
        assertFalse(slide.getStringExtra("context").isEmpty());

        View row = row(list, 0);
        row.performClick();
        Intent article = next(HtmlWebActivity.class);
        assertEquals(text(row, R.id.tv_title), article.getStringExtra("title"));
        // The first list row is not the clicked slide, matching the three-in-banner, rest-in-list
        // split.
        assertFalse(article.getStringExtra("title").equals(slide.getStringExtra("title")));
    }

    @Test
    public void leagueTabBuiltAgainShowsItsOwnPagesOnce() throws Exception {
        startOnTab(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView first = page("1").getView().findViewById(R.id.rv_content);
        waitFor(() -> first.getAdapter().getItemCount() > 0);
        // Detaching and attaching rebuilds the league view. Page "1" must then sit in the new
        // vp_content and load its two rows again.
        activity.getSupportFragmentManager().beginTransaction().detach(league).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(league).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(league.getView().findViewById(R.id.vp_content), page("1").getView().getParent());
        RecyclerView again = page("1").getView().findViewById(R.id.rv_content);
        waitFor(() -> again.getAdapter().getItemCount() > 0);
        assertEquals(2, again.getAdapter().getItemCount());
    }

    @Test
    public void leaguePagesStopLoadingWhenTheServerFailsOrFindsNothing() throws Exception {
        // Both data files hold empty arrays. The dead server's url refuses connections once it is
        // stopped.
        Path data = Files.createTempDirectory("empty");
        Files.write(data.resolve("jobs.json"), "[]".getBytes(StandardCharsets.UTF_8));
        Files.write(data.resolve("news.json"), "[]".getBytes(StandardCharsets.UTF_8));
        System.setProperty("stub.data", data.toString());
        StubServer empty = StubServer.start(0);
        StubServer dead = StubServer.start(0);
        String down = dead.url();
        dead.stop();
        try {
            // The unreachable host is tried first and the empty one second, so the last toast
            // comes from the empty answer.
            for (String host : new String[]{down, empty.url()}) {
                System.setProperty("api.jdway.host", host);
                startOnTab(2);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // Passes only once every loading dialog shown so far is dismissed, for the failure
                // and for the empty answer alike.
                waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
                stop();
            }
            // The expected toast text when the server finds nothing.
            assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        } finally {
            empty.stop();
            System.clearProperty("stub.data");
            System.setProperty("api.jdway.host", server.url());
        }
    }

    @Test
    public void answersComingAfterTheAppIsLeftAreDropped() throws Exception {
        // The held server forwards each request to the shared server, but writes no answer until
        // the gate opens. It counts requests asked and answered.
        CountDownLatch gate = new CountDownLatch(1);
        AtomicInteger asked = new AtomicInteger();
        AtomicInteger answered = new AtomicInteger();
        HttpServer held = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        held.setExecutor(Executors.newCachedThreadPool());
        held.createContext("/", ex -> {
            asked.incrementAndGet();
            // The upstream stream is opened before waiting on the gate, so the body is ready once
            // the gate opens.
            try (InputStream in = new URL(server.url() + ex.getRequestURI()).openStream()) {
                gate.await();
                byte[] body = in.readAllBytes();
                ex.sendResponseHeaders(200, body.length);
                ex.getResponseBody().write(body);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ex.close();
            answered.incrementAndGet();
        });
        held.start();
        String url = "http://127.0.0.1:" + held.getAddress().getPort();
        System.setProperty("api.jobs.host", url);
        System.setProperty("api.jdway.host", url);
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Captures uncaught exceptions from any thread. The previous handler is restored in
        // finally.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            startOnTab(2);
            // The test expects eight requests from starting on the league tab.
            waitFor(() -> asked.get() == 8);
            stop();
            // The activity is destroyed before the gate opens, so every answer arrives after it is
            // gone.
            app.pause().stop().destroy();
            gate.countDown();
            waitFor(() -> answered.get() == 8);
            // The sleep lets the answer callbacks post their work, and idle runs it. None of them
            // may throw.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("[]", crashes.toString());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
            // Stops the held server with no delay.
            held.stop(0);
            System.setProperty("api.jobs.host", server.url());
            System.setProperty("api.jdway.host", server.url());
        }
    }
}
