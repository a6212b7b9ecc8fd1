/*
 * Lets the user manage news channels: it receives a ChannelListResult under the extra "channel"
 * and hands the channels to LabelSelectionFragment. initData sorts them into fixed, subscribed and
 * unsubscribed lists and records each one's alias and subscription flag in tempChannels as a
 * baseline. On finish it compares the fragment's current list with that baseline and posts a
 * ChannelListChangeEvent, which carries the change flag, the list and the last channel picked
 * through a ChannelSelectEvent. It registers the base class's context on EventBus in initData and
 * unregisters it in onDestroy.
 */
package com.solmelio.gansu.news.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solmelio.gansu.core.base.BaseActivity;
import com.solmelio.gansu.dao.model.events.ChannelListChangeEvent;
import com.solmelio.gansu.dao.model.events.ChannelSelectEvent;
import com.solmelio.gansu.dao.model.response.ChannelBean;
import com.solmelio.gansu.dao.model.response.ChannelListResult;
import com.solmelio.gansu.dao.model.response.ChannelTempBean;
import com.solmelio.gansu.news.R;
import com.solmelio.gansu.news.R2;
import com.solmelio.gansu.news.fragment.LabelSelectionFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 管理新闻频道
 */
@Route(path = "/news/changeChannel")
public class NewsChannelActivity extends BaseActivity {

    /**
     * Bundle keys under which the three channel lists are passed to the fragment.
     */
    private static final String KEY_SELECTED_LABELS = "selected_labels"; // 已选频道
    private static final String KEY_ALWAYS_SELECTED_LABELS = "always_selected_labels"; // 固定频道
    private static final String KEY_UNSELECTED_LABELS = "unselected_labels"; // 未选频道

    /**
     * ARouter fills this from the "channel" extra during inject in initData; startAction uses the
     * same key.
     */
    @Autowired(name = "channel")
    ChannelListResult channelList;

    private String channelAlias;
    /*抽取临时频道逻辑*/
    List<ChannelTempBean> tempChannels = new ArrayList<>();
    /**
     * Last channel received via ChannelSelectEvent; stays null if none arrived.
     */
    private ChannelBean selectedChannel;
    private LabelSelectionFragment labelFragment;



    /**
     * Compares position by position and returns true at the first alias or subscription-flag
     * mismatch. For example, baseline [A(1), B(0)] against the current [B(1), A(1)] differs at
     * index 0, so a reorder alone counts as a change.
     */
    private boolean isChannelListChanged() {
        List<ChannelBean> itemData = labelFragment.getChannelList();
        for (int i = 0; i < tempChannels.size(); i++) {
            ChannelTempBean first = tempChannels.get(i);
            ChannelBean second = itemData.get(i);
            if (!first.getAlias().equals(second.getAlias())
                    || first.getIsDefaultSub() != second.getIsDefaultSub()) {
                return true;
            }
        }
        return false;
    }


    public static void startAction(Context context, ChannelListResult channel){
        Intent intent = new Intent(context,NewsChannelActivity.class);
        intent.putExtra("channel", channel);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_channel;
    }

    @Override
    protected String getStatusBarColor() {
        return null;
    }

    @Override
    public void finish() {
        // The event is posted only once the fragment exists, i.e. after initData has run.
        if (null != labelFragment && null != tempChannels) {
            //根据频道修改与否，发送广播
            EventBus.getDefault().post(new ChannelListChangeEvent(selectedChannel, isChannelListChanged(),
                    labelFragment.getChannelList()));
        }
        super.finish();
    }

    @Override
    protected void initData() {
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if ( !EventBus.getDefault().isRegistered(context)) {
            EventBus.getDefault().register(context);
        }
        //接收数据
        ARouter.getInstance().inject(NewsChannelActivity.this);
        List<ChannelBean> selectedLabels = new ArrayList<>(); //选中
        List<ChannelBean> alwaysLabels = new ArrayList<>(); //固定
        List<ChannelBean> unSelectedLabels = new ArrayList<>(); //未选择
        // Null entries are skipped, and tempChannels keeps the server's order. A fixed channel is
        // recorded as subscribed (1) whatever its isDefaultSub value.
        for (ChannelBean channelBean : channelList.getList()) {
            if (channelBean!=null){
                if (channelBean.getIsFixed() == 1) {//固定
                    tempChannels.add(new ChannelTempBean(channelBean.getAlias(), 1));
                    alwaysLabels.add(channelBean);
                } else if (channelBean.getIsDefaultSub() == 1) {//选中
                    tempChannels.add(new ChannelTempBean(channelBean.getAlias(), 1));
                    selectedLabels.add(channelBean);
                } else {//未选择
                    tempChannels.add(new ChannelTempBean(channelBean.getAlias(), 0));
                    unSelectedLabels.add(channelBean);
                }
            }
        }
        Bundle bundle = new Bundle();
        // The lists are ArrayLists, so the cast to Serializable holds.
        bundle.putSerializable(KEY_SELECTED_LABELS, (Serializable) selectedLabels);  // 已选频道
        bundle.putSerializable(KEY_ALWAYS_SELECTED_LABELS, (Serializable) alwaysLabels);  // 固定频道
        bundle.putSerializable(KEY_UNSELECTED_LABELS, (Serializable) unSelectedLabels);  // 未选频道

        // For a fragment route, ARouter's navigation returns a new fragment instance with the
        // bundle set as its arguments.
        labelFragment = (LabelSelectionFragment) ARouter.getInstance()
                .build("/news/LabelSelectionFragment")
                .with(bundle)
                .navigation();
        getSupportFragmentManager().beginTransaction().replace(R.id.content_view, labelFragment).commit();

    }

    /**
     * Runs on the main thread; a null event or null channel keeps the previous selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChannelSelectEvent(ChannelSelectEvent event) {
        if (event != null) {
            if (event.getChannelBean() != null) {
                selectedChannel = event.getChannelBean();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.bind(this).unbind();
        EventBus.getDefault().unregister(context);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is offered to the fragment first; if it consumes the key, the activity
        // stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (null != labelFragment && labelFragment.onBackPressed()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R2.id.image_back)
    public void onViewClicked() {
        // Goes through the overridden finish, so the change event is posted.
        finish();
    }
}
