package com.lorvinia.apps.UI.Basic;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of every screen. Each screen routes its clicks to onClick.
 */
public abstract class BasicActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * For screens with their own title bar: see setSystemBarHeight.
     */
    public void setBarHeight() {
        setSystemBarHeight();
    }

    /**
     * Draws the screen under a transparent status bar and pads the content by the bar's height.
     */
    public void setSystemBarHeight() {
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        View decor = getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        View content = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        content.setPadding(content.getPaddingLeft(), id > 0 ? getResources().getDimensionPixelSize(id) : 0, content.getPaddingRight(), content.getPaddingBottom());
    }

    /**
     * Dark status bar icons when black is true, light ones otherwise.
     */
    public void setBlackTextStatusBar(boolean black) {
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(black ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Safe from any thread: network callbacks call it too.
     */
    public void showToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BasicActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public String getResourcesString(int id) {
        return getResources().getString(id);
    }
}
