/*
 * Shows one foot item of the app theme, picked by the FOOT_INDEX argument. For an epaper foot it
 * only places a ReadNewsFragment in the content area. Otherwise it fetches the channel list once,
 * fills a channel strip with the fixed and default-subscribed channels, and loads the first page
 * of news for the chosen channel into a list. Strip taps, ChannelListChangeEvent and RefreshEvent
 * from EventBus, the empty layout and the channel button all drive reloads through showChannel and
 * loadNews, and the presenter reports back through the NewsListWrapper.View methods.
 */
package com.solmelio.gansu.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.utils.ColorUtils;
import com.solmelio.gansu.common.utils.ToastUtils;
import com.solmelio.gansu.common.widget.EmptyLayout;
import com.solmelio.gansu.core.adapter.NewsItemAdapter;
import com.solmelio.gansu.core.utils.ListNavigationUtils;
import com.solmelio.gansu.dao.logic.news.RequestNewsListLogic;
import com.solmelio.gansu.dao.manager.AppConfigManager;
import com.solmelio.gansu.dao.model.events.ChannelListChangeEvent;
import com.solmelio.gansu.dao.model.events.RefreshEvent;
import com.solmelio.gansu.dao.model.params.news.NewsContentListParams;
import com.solmelio.gansu.dao.model.response.ChannelBean;
import com.solmelio.gansu.dao.model.response.ChannelListResult;
import com.solmelio.gansu.dao.model.response.config.AppTheme;
import com.solmelio.gansu.dao.model.response.config.FootListBean;
import com.solmelio.gansu.dao.model.response.news.NewsContentResult;
import com.solmelio.gansu.dao.presenter.news.NewsListPresenter;
import com.solmelio.gansu.dao.wrapper.news.NewsListWrapper;
import com.solmelio.gansu.main.R;
import com.solmelio.gansu.news.fragment.ShieldFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The content of one foot item of the app template (argument FOOT_INDEX): the e-paper page for
 * the epaper tool type, else a strip of the user's channels (the site's fixed and subscribed ones)
 * over the news of the channel chosen in it (at start the foot's own channel),
 * whose items open their screens (a long press offers to hide one); a {@link RefreshEvent} reloads
 * the page shown. The channel button opens the channel screen with the site's channels; the list
 * and the channel picked there ({@link ChannelListChangeEvent}) rebuild the strip and switch it.
 */
@Route(path = "/main/MainFragment")
public class MainFragment extends Fragment implements NewsListWrapper.View {

    /**
     * Items per request; loadNews always asks for page 1.
     */
    private static final int PAGE_SIZE = 20;
    private static final int NORMAL_COLOR = 0xFF666666;

    /**
     * Holds only the epaper page and stays empty for channel feeds.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();
    private FootListBean foot;
    /**
     * Assigned only through setPresenter. It stays null for an epaper foot, which onDestroyView
     * uses to tell the two setups apart.
     */
    private NewsListWrapper.Presenter presenter;
    private NewsItemAdapter adapter;
    private EmptyLayout emptyLayout;
    /**
     * Null until the first channel list arrives. loadNews, openChannels, onChannelListChange and
     * handleError all branch on it, and once set its list changes only through
     * onChannelListChange.
     */
    private ChannelListResult channels;
    /**
     * The strip's data, rebuilt by showChannels and read by index by the navigator adapter.
     */
    private final List<ChannelBean> shownChannels = new ArrayList<>();
    private CommonNavigator channelNavigator;
    /**
     * The channel whose news is loaded. It is null until the first showChannel, which uses that
     * null to fall back to the foot's own channel.
     */
    private String channelId;
    /**
     * Set when the channel button is tapped before the list has loaded, so that handleChannelList
     * opens the channel screen once the list arrives.
     */
    private boolean openWhenLoaded;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // getInt gives 0 when FOOT_INDEX is absent; an index outside the foot list throws.
        foot = AppConfigManager.getInstance().getAppTheme().getFootList().get(getArguments().getInt("FOOT_INDEX"));
        emptyLayout = view.findViewById(R.id.main_empty);
        RecyclerView list = view.findViewById(R.id.main_list);
        // The epaper branch returns before the presenter and EventBus are set up, so none of the
        // list, channel or event code runs for it.
        if (AppTheme.ToolType.epaper.toString().equalsIgnoreCase(foot.getToolType())) {
            list.setVisibility(View.GONE);
            fragmentList.clear();
            fragmentList.add(ReadNewsFragment.newInstance(foot.getUrl()));
            getChildFragmentManager().beginTransaction().replace(R.id.main_content, fragmentList.get(0)).commit();
            return;
        }
        adapter = new NewsItemAdapter(getContext());
        adapter.setOnItemClickListener((position, item) -> ListNavigationUtils.openItem(item));
        // The shield callback removes the pressed item by identity and animates the removal at the
        // position captured when the item was pressed.
        adapter.setOnItemLongClickListener((position, item) -> {
            ShieldFragment shield = (ShieldFragment) ARouter.getInstance().build("/news/ShieldFragment")
                    .withParcelable("newsitembean", item).navigation();
            shield.setShieldListener(news -> {
                adapter.getDataList().remove(item);
                adapter.notifyItemRemoved(position);
            });
            shield.show(getChildFragmentManager(), "shield");
            return true;
        });
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        // Tapping the empty or error layout retries through loadNews, which first re-requests the
        // channel list if it never arrived.
        emptyLayout.setOnLayoutClickListener(v -> loadNews());
        view.findViewById(R.id.main_channel_bar).setVisibility(View.VISIBLE);
        view.findViewById(R.id.main_channel).setOnClickListener(v -> openChannels());
        int themeColor = ColorUtils.parseColor(AppConfigManager.getInstance().getAppTheme().getThemeColor());
        channelNavigator = new CommonNavigator(getContext());
        channelNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return shownChannels.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView title = new ColorTransitionPagerTitleView(context);
                title.setText(shownChannels.get(index).getAlias());
                title.setNormalColor(NORMAL_COLOR);
                title.setSelectedColor(themeColor);
                // Taps go straight to showChannel, which moves the strip's marker itself through
                // onPageSelected.
                title.setOnClickListener(v -> showChannel(shownChannels.get(index).getId()));
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(themeColor);
                return indicator;
            }
        });
        ((MagicIndicator) view.findViewById(R.id.main_channels)).setNavigator(channelNavigator);
        // The presenter field is assigned only in setPresenter, so the loadNews call below depends
        // on this constructor having called it.
        new NewsListPresenter(getContext(), this);
        // Registered only on this branch; onDestroyView unregisters under the same presenter
        // check.
        EventBus.getDefault().register(this);
        loadNews();
    }

    /** The news of the channel shown; the channels first, until they are there. */
    private void loadNews() {
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        // Without the channel list, the news request waits. handleChannelList stores the list and
        // calls showChannels, which ends in loadNews again with a channel chosen.
        if (channels == null) {
            presenter.requestChannelList();
            return;
        }
        NewsContentListParams params = new NewsContentListParams();
        params.setChannelId(channelId);
        params.setPageNum(1);
        params.setPageSize(PAGE_SIZE);
        presenter.requestNewsList(params);
    }

    private void openChannels() {
        if (channels == null) {
            openWhenLoaded = true;
            presenter.requestChannelList();
        } else {
            // The whole ChannelListResult goes to the channel screen as a Serializable extra.
            ARouter.getInstance().build("/news/changeChannel").withSerializable("channel", channels).navigation(getContext());
        }
    }

    @Override
    public void handleChannelList(ChannelListResult result) {
        // Only the first list is kept. A second reply, for example when both loadNews and
        // openChannels asked before the first came back, changes nothing but the pending open.
        if (channels == null) {
            channels = result;
            showChannels(foot.getChannelId());
        }
        // Example: the button is tapped before loading, which sets openWhenLoaded. The reply first
        // shows the foot's channel, then this calls openChannels again, which now navigates
        // because channels is set.
        if (openWhenLoaded) {
            openWhenLoaded = false;
            openChannels();
        }
    }

    /**
     * The strip shows the fixed and subscribed channels in the list's order, and the channel of the
     * id in it, else the first.
     */
    private void showChannels(String id) {
        shownChannels.clear();
        for (ChannelBean channel : channels.getList()) {
            // Null entries are skipped. A channel is shown if either its fixed flag or its
            // default-subscription flag equals 1.
            if (channel != null && (channel.getIsFixed() == 1 || channel.getIsDefaultSub() == 1)) {
                shownChannels.add(channel);
            }
        }
        // The navigator is refreshed before showChannel so that the marker index refers to the
        // rebuilt titles.
        channelNavigator.notifyDataSetChanged();
        showChannel(id);
    }

    /**
     * The strip marks the channel of the id, else the first, and the list shows its news; at start
     * (and with no strip) the list shows the foot's own channel when the strip does not hold it.
     */
    private void showChannel(String id) {
        int index = -1;
        // The loop has no break, so with duplicate ids the last match wins; a null id never
        // matches.
        for (int i = 0; i < shownChannels.size(); i++) {
            if (shownChannels.get(i).getId().equals(id)) {
                index = i;
            }
        }
        channelNavigator.onPageSelected(Math.max(index, 0));
        // If the id is found, that channel is used. If not, the foot's channel is used on the
        // first call (channelId null) or when the strip is empty; otherwise the first shown
        // channel is used. Example: with strip [A, B] and foot channel X, the first call marks A
        // but loads X, and a later call with X marks A and loads A.
        channelId = index < 0 && (channelId == null || shownChannels.isEmpty()) ? foot.getChannelId()
                : shownChannels.get(Math.max(index, 0)).getId();
        loadNews();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChannelListChange(ChannelListChangeEvent event) {
        // The event is ignored before the channel list has loaded, and also when it neither
        // changes the list nor picks a channel; && binds tighter than ||.
        if (channels == null || !event.isChanged() && event.getSelectedChannel() == null) {
            return;
        }
        if (event.isChanged()) {
            channels.setList(event.getChannels());
        }
        // Without a picked channel, the current one is kept if it is still on the strip. Otherwise
        // showChannel falls back to the first shown channel, or to the foot's channel when the
        // strip is empty.
        showChannels(event.getSelectedChannel() == null ? channelId : event.getSelectedChannel().getId());
    }

    /**
     * The child fragments: the e-paper page of an epaper foot.
     */
    public List<Fragment> getFragmentList() {
        return fragmentList;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshEvent event) {
        // Only a resumed fragment reloads; fragments that are not resumed ignore the event.
        if (isResumed()) {
            loadNews();
        }
    }

    @Override
    public void setPresenter(NewsListWrapper.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleNewsListResponse(NewsContentResult result) {
        // The empty layout switches to no-data when the adapter ends up with no items, and is
        // hidden otherwise.
        adapter.setData(true, result.getList());
        emptyLayout.setErrorType(adapter.getItemCount() == 0 ? EmptyLayout.NODATA : EmptyLayout.HIDE_LAYOUT);
    }

    @Override
    public <T extends BaseLogic> void handleError(Class<T> clazz, int errCode, String errMsg) {
        // Failures from the news request, or any failure while the channel list is still missing,
        // show the network error page, whose tap retries. Other failures after loading only show a
        // toast.
        if (RequestNewsListLogic.class.equals(clazz) || channels == null) {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        } else {
            ToastUtils.show(errMsg);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // presenter is non-null only when the non-epaper setup ran, which is also the only case in
        // which this fragment registered with EventBus.
        if (presenter != null) {
            ((NewsListPresenter) presenter).stop();
            EventBus.getDefault().unregister(this);
        }
    }
}
