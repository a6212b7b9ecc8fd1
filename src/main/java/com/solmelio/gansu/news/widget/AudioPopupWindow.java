/*
 * Wraps a play list in a focusable popup. The constructor inflates the given layout, which must
 * contain rv_audio_list, and attaches the caller's adapter. The caller keeps filling that adapter
 * while the popup shows it.
 */
package com.solmelio.gansu.news.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solmelio.gansu.news.R;
import com.solmelio.gansu.news.adapter.NewsItemAdapter;

/**
 * The audio screen's play list, shown from the bottom of the screen.
 */
public class AudioPopupWindow extends PopupWindow {

    public AudioPopupWindow(Activity activity, int layout, int width, NewsItemAdapter adapter) {
        // Width comes from the caller and height wraps the content. The true flag makes the popup
        // focusable, so it takes touches and the back key.
        super(LayoutInflater.from(activity).inflate(layout, null), width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RecyclerView list = getContentView().findViewById(R.id.rv_audio_list);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
    }

    public void showWindow(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void dismissWindow() {
        dismiss();
    }

    /**
     * Closes the list for good, as its screen goes.
     */
    public void destroy() {
        dismiss();
    }
}
