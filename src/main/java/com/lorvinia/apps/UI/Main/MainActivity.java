package com.lorvinia.apps.UI.Main;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.lorvinia.apps.R;
import com.lorvinia.apps.UI.Basic.BasicActivity;
import com.lorvinia.apps.UI.Basic.BasicFragment;
import com.lorvinia.apps.UI.Main.Home.Home2Fragment;
import com.lorvinia.apps.UI.Main.Home.HomeFragment;
import com.lorvinia.apps.UI.Main.Publication.PublicationFragment;
import com.lorvinia.apps.UI.Main.RegProgramme.RegProgrammeFragment;

/**
 * The launcher: four tabs behind a bottom bar. All four are added once at start, then shown or
 * hidden, so each has set itself up (PublicationFragment registered on EventBus) before another
 * tab talks to it.
 */
public class MainActivity extends BasicActivity {
    public static MainActivity mainActivity;

    private BasicFragment[] fragments = {new HomeFragment(), new PublicationFragment(), new RegProgrammeFragment(), new Home2Fragment()};
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mainActivity = this;
        tabs = new TextView[]{findViewById(R.id.tv_tab_0), findViewById(R.id.tv_tab_1), findViewById(R.id.tv_tab_2), findViewById(R.id.tv_tab_3)};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            tabs[i].setOnClickListener(this);
            transaction.add(R.id.fl_content, fragments[i]);
        }
        transaction.commitNow();
        switchFragment(0);
    }

    /**
     * Shows tab i, hides the others and marks its bar entry.
     */
    public void switchFragment(int i) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int k = 0; k < fragments.length; k++) {
            if (k == i) {
                transaction.show(fragments[k]);
            } else {
                transaction.hide(fragments[k]);
            }
            tabs[k].setTextColor(getResources().getColor(k == i ? R.color.colorAccent : R.color.black));
        }
        transaction.commitNow();
        fragments[i].reShow();
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < tabs.length; i++) {
            if (view == tabs[i]) {
                switchFragment(i);
            }
        }
    }
}
