/*
 * Loads one style card's contents and shows them as a news list, using the core NewsItemAdapter; a
 * tap on an item opens it through ListNavigationUtils. A NewsListPresenter is created when the
 * view is ready, and load() calls it with the card id from the arguments. The EmptyLayout moves
 * through loading, then no-data, hidden or error, and a tap on it calls load() again. The
 * presenter is stopped when the view is destroyed.
 */
package com.solmelio.gansu.news.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.widget.EmptyLayout;
import com.solmelio.gansu.core.adapter.NewsItemAdapter;
import com.solmelio.gansu.core.utils.ListNavigationUtils;
import com.solmelio.gansu.dao.model.params.news.StyleCardContentsParams;
import com.solmelio.gansu.dao.model.response.news.NewsContentResult;
import com.solmelio.gansu.dao.presenter.news.NewsListPresenter;
import com.solmelio.gansu.dao.wrapper.news.NewsListWrapper;
import com.solmelio.gansu.news.R;

/**
 * The contents of one style card (argument styleCardId) as a news list whose items open their
 * screens; a tap on the error retries.
 */
public class TopicStyleCardFragment extends Fragment implements NewsListWrapper.View {

    /**
     * This argument key is shared by newInstance and load, so the two must stay in step.
     */
    private static final String STYLE_CARD_ID = "styleCardId";

    /**
     * This field is assigned only in setPresenter, so it is null until the presenter hands itself
     * in.
     */
    private NewsListWrapper.Presenter presenter;
    private NewsItemAdapter adapter;
    private EmptyLayout emptyLayout;

    /**
     * Use this factory, because load() reads the card id from the arguments it sets.
     */
    public static TopicStyleCardFragment newInstance(String styleCardId) {
        Bundle args = new Bundle();
        args.putString(STYLE_CARD_ID, styleCardId);
        TopicStyleCardFragment fragment = new TopicStyleCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_topic_style_card, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        emptyLayout = view.findViewById(R.id.topic_empty);
        RecyclerView list = view.findViewById(R.id.topic_list);
        adapter = new NewsItemAdapter(getContext());
        // This adapter's listener takes the position and the item; only the item is used, to open
        // its screen.
        adapter.setOnItemClickListener((position, item) -> ListNavigationUtils.openItem(item));
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        emptyLayout.setOnLayoutClickListener(v -> load());
        // The new presenter is not kept here. load() works only if this constructor hands the
        // presenter over through setPresenter.
        new NewsListPresenter(getContext(), this);
        load();
    }

    private void load() {
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        StyleCardContentsParams params = new StyleCardContentsParams();
        // The card id comes from the arguments, so getArguments() must not be null; newInstance
        // ensures this.
        params.setStyleCardId(getArguments().getString(STYLE_CARD_ID));
        presenter.requestStyleCardContents(params);
    }

    @Override
    public void setPresenter(NewsListWrapper.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleNewsListResponse(NewsContentResult result) {
        adapter.setData(true, result.getList());
        // The count is checked after the data is set: no items shows the no-data state, otherwise
        // the cover is hidden.
        emptyLayout.setErrorType(adapter.getItemCount() == 0 ? EmptyLayout.NODATA : EmptyLayout.HIDE_LAYOUT);
    }

    @Override
    public <T extends BaseLogic> void handleError(Class<T> clazz, int errCode, String errMsg) {
        // An error shows the network error state, and a tap on it retries through load().
        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
    }

    @Override
    public void onDestroyView() {
        // The presenter is stopped when the view goes away. The field's interface type has no
        // stop(), which is why a cast to NewsListPresenter is used.
        super.onDestroyView();
        ((NewsListPresenter) presenter).stop();
    }
}
