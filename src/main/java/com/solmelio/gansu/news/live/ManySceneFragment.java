/*
 * Lists a live's scenes as they were handed in through the arguments, with no request to the back
 * end. The adapter is filled in createAdapter. Its click listener keeps exactly one scene selected
 * and then posts a LiveSceneEvent on the default EventBus for whoever shows the scene.
 */
package com.solmelio.gansu.news.live;

import android.os.Bundle;

import com.solmelio.gansu.core.adapter.BaseRecyclerAdapter;
import com.solmelio.gansu.dao.model.events.LiveSceneEvent;
import com.solmelio.gansu.dao.model.response.live.LiveReportBean;
import com.solmelio.gansu.news.adapter.LiveReportAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The live's scenes; a tap marks the scene chosen and tells the live page to show it.
 */
public class ManySceneFragment extends LiveListFragment<LiveReportBean> {

    public static ManySceneFragment newInstance(ArrayList<LiveReportBean> scenes) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("scenes", scenes);
        ManySceneFragment fragment = new ManySceneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseRecyclerAdapter<LiveReportBean> createAdapter() {
        LiveReportAdapter sceneAdapter = new LiveReportAdapter(requireContext());
        List<LiveReportBean> scenes = requireArguments().getParcelableArrayList("scenes");
        sceneAdapter.setData(true, scenes);
        sceneAdapter.setOnItemClickListener((position, scene) -> {
            for (LiveReportBean other : sceneAdapter.getDataList()) {
                // Compares by reference, so only the tapped object is selected even if another
                // scene holds equal data; every other scene is cleared.
                other.setSelect(other == scene);
            }
            sceneAdapter.notifyDataSetChanged();
            EventBus.getDefault().post(new LiveSceneEvent(scene));
        });
        return sceneAdapter;
    }
}
