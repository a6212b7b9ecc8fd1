/*
 * Lists the reports of one live. newInstance keeps only the live's id in the arguments. Once the
 * view exists, refreshData turns that id into request params and passes the logic to the base
 * class's load, which replaces the rows with the answer's list.
 */
package com.solmelio.gansu.news.live;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.solmelio.gansu.core.adapter.BaseRecyclerAdapter;
import com.solmelio.gansu.dao.logic.news.RequestLiveReportListLogic;
import com.solmelio.gansu.dao.model.params.live.LiveReportParams;
import com.solmelio.gansu.dao.model.response.live.LiveReportBean;
import com.solmelio.gansu.dao.model.response.live.LiveReportListResult;
import com.solmelio.gansu.dao.model.response.live.NewsLiveBean;
import com.solmelio.gansu.news.adapter.LiveReportAdapter;

/**
 * The live room: the reports posted on the live, newest as the back end orders them.
 */
public class LiveOnlineFragment extends LiveListFragment<LiveReportBean> {

    public static LiveOnlineFragment newInstance(NewsLiveBean liveBean) {
        Bundle args = new Bundle();
        args.putString("liveId", liveBean.getId());
        LiveOnlineFragment fragment = new LiveOnlineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseRecyclerAdapter<LiveReportBean> createAdapter() {
        return new LiveReportAdapter(requireContext());
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        refreshData();
    }

    /**
     * Public so the live page can reload the room. If it is called before the view is created,
     * nothing is sent, because load skips while the base class has no adapter.
     */
    public void refreshData() {
        LiveReportParams params = new LiveReportParams();
        params.setLiveId(requireArguments().getString("liveId"));
        load(new RequestLiveReportListLogic(getContext(), params), LiveReportListResult::getList);
    }
}
