/*
 * Runs the nested Run test through JUnitCore from a plain main, prints each failure's trace, and
 * exits with 0 on success or 1 otherwise. Run extends AppTestBase, so the StubServer starts and
 * the three host properties point at it before run(). Run then shows each of the four tabs in
 * turn, lays the tab's root out at a fixed size, and waits until that tab's list has rows. Finally
 * it prints every visible non-empty text under the tab's name.
 */
package com.lorvinia.apps;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvinia.apps.UI.Main.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The start command (see README), not a test: starts the stand-in server, points the app at it,
 * launches MainActivity under Robolectric, its host here, waits for the first answers and prints
 * the texts each of the four tabs shows.
 */
public class AppStart {
    public static void main(String[] args) {
        // Going through JUnitCore applies the Robolectric runner and AppTestBase's class hooks,
        // which a direct call to run() would skip.
        Result result = JUnitCore.runClasses(Run.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    public static class Run extends AppTestBase {
        @Test
        public void run() throws Exception {
            MainActivity activity = Robolectric.setupActivity(MainActivity.class);
            String[] names = {"首页", "预约", "资讯", "兼职"};
            // Lists the view to wait on for each tab. Tabs 1 and 2 both use rv_content, each
            // looked up inside its own root.
            int[] lists = {R.id.rv_tuijian, R.id.rv_content, R.id.rv_content, R.id.rv_top};
            for (int tab = 0; tab < 4; tab++) {
                activity.switchFragment(tab);
                View root = activity.getSupportFragmentManager().getFragments().get(tab).getView();
                layout(root);
                RecyclerView list = root.findViewById(lists[tab]);
                waitFor(() -> list.getAdapter().getItemCount() > 0);
                // A second layout after the data arrives makes the RecyclerView add its row views,
                // so collect can reach their texts.
                layout(root);
                List<String> texts = new ArrayList<>();
                collect(root, texts);
                System.out.println("== " + names[tab] + " ==\n" + String.join("\n", texts));
            }
        }

        private static void layout(View root) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }

        private static void collect(View view, List<String> texts) {
            // A hidden or gone view is skipped together with its whole subtree.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    collect(((ViewGroup) view).getChildAt(i), texts);
                }
            }
        }
    }
}
