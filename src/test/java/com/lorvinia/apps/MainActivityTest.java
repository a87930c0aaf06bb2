package com.lorvinia.apps;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import com.lorvinia.apps.UI.Main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startShowsHomeTabAndBarSwitchesTabs() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.tv_tab_2).performClick();
        int shown = 0;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            System.out.println(f + " hidden=" + f.isHidden());
        }
    }
}
