package com.lorvinia.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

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

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * The jobs tab and the league news tab, filled from the stand-in server.
 */
public class NetworkTabsTest extends AppTestBase {
    private MainActivity activity;

    private View startOnTab(int tab) {
        activity = Robolectric.setupActivity(MainActivity.class);
        activity.switchFragment(tab);
        return activity.getSupportFragmentManager().getFragments().get(tab).getView();
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(activity.getSupportFragmentManager().getFragments().get(1));
    }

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
        waitFor(() -> top.getAdapter().getItemCount() == 5);
        assertEquals(5, down.getAdapter().getItemCount());
        for (int i = 0; i < 5; i++) {
            View row = row(top, i);
            assertEquals("" + (i + 1), text(row, R.id.tv_index));
            row.performClick();
            Intent info = next(PaiDanInfoActivity.class);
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
        JsonArray all = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data/jobs.json")), StandardCharsets.UTF_8)).getAsJsonArray();
        JsonArray seven = new JsonArray();
        for (int i = 0; i < 7; i++) {
            seven.add(all.get(i));
        }
        Files.write(data.resolve("jobs.json"), seven.toString().getBytes(StandardCharsets.UTF_8));
        Files.copy(Paths.get("stubs/server/data/news.json"), data.resolve("news.json"));
        System.setProperty("stub.data", data.toString());
        StubServer small = StubServer.start(0);
        System.setProperty("api.jobs.host", small.url());
        try {
            View jobs = startOnTab(3);
            RecyclerView top = jobs.findViewById(R.id.rv_top);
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ItemFragment premier = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ItemFragment && "1".equals(f.getArguments().getString("key"))) {
                premier = (ItemFragment) f;
            }
        }
        RecyclerView list = premier.getView().findViewById(R.id.rv_content);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
        ViewGroup banner = premier.getView().findViewById(R.id.banner);
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < 4; i++) {
            titles.add(((TextView) banner.getChildAt(1)).getText().toString());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        assertEquals(3, new java.util.HashSet<>(titles.subList(0, 3)).size());
        assertEquals(titles.get(0), titles.get(3));
        banner.getChildAt(0).performClick();
        Intent slide = next(HtmlWebActivity.class);
        assertEquals(titles.get(1), slide.getStringExtra("title"));
        assertFalse(slide.getStringExtra("context").isEmpty());

        View row = row(list, 0);
        row.performClick();
        Intent article = next(HtmlWebActivity.class);
        assertEquals(text(row, R.id.tv_title), article.getStringExtra("title"));
        assertFalse(article.getStringExtra("title").equals(slide.getStringExtra("title")));
    }
}
