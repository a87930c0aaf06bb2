package com.lorvinia.apps.UI.Basic;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

/**
 * Base of every tab and page. runOnUiThread, showToast, showLoading and dismissLoading may be called
 * from any thread; they run on the main thread.
 */
public abstract class BasicFragment extends Fragment implements View.OnClickListener {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ProgressDialog loading;

    public abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Called by MainActivity each time it shows this tab again.
     */
    public abstract void reShow();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container, savedInstanceState);
    }

    /**
     * Runs r on the main thread, unless the page is gone by then: a network answer can come after
     * it is left, and then there is nothing to show it on.
     */
    public void runOnUiThread(final Runnable r) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getContext() != null) {
                    r.run();
                }
            }
        });
    }

    public void showToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showLoading() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (loading == null) {
                    loading = new ProgressDialog(requireContext());
                    loading.setMessage("加载中...");
                }
                loading.show();
            }
        });
    }

    public void dismissLoading() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (loading != null) {
                    loading.dismiss();
                }
            }
        });
    }
}
