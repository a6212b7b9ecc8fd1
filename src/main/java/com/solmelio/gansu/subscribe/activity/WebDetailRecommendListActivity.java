/*
 * Shows the contents related to one content. initData first wires the list and its click handler,
 * then asks the presenter for the related contents. The answer comes back through
 * handleNewsListResponse or handleError, which replace the rows or set the empty layout's state.
 */
package com.solmelio.gansu.subscribe.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.widget.EmptyLayout;
import com.solmelio.gansu.core.adapter.NewsItemAdapter;
import com.solmelio.gansu.core.base.BaseActivity;
import com.solmelio.gansu.core.utils.ListNavigationUtils;
import com.solmelio.gansu.dao.model.params.news.RelatedContentParams;
import com.solmelio.gansu.dao.model.response.news.NewsContentResult;
import com.solmelio.gansu.dao.presenter.news.NewsListPresenter;
import com.solmelio.gansu.dao.wrapper.news.NewsListWrapper;
import com.solmelio.gansu.subscribe.R;

/**
 * The contents related to a web page's content (extra "contentId"); a tap opens one.
 */
@Route(path = "/subscribe/webDetailRecommendList")
public class WebDetailRecommendListActivity extends BaseActivity<NewsListPresenter> implements NewsListWrapper.View {

    private NewsItemAdapter adapter;
    private EmptyLayout emptyLayout;

    @Override
    protected String getStatusBarColor() {
        return "#FFFFFF";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initData() {
        // The layout reused here must hold main_empty and main_list, or findViewById returns null
        // and the later calls on these views fail.
        emptyLayout = findViewById(R.id.main_empty);
        RecyclerView list = findViewById(R.id.main_list);
        adapter = new NewsItemAdapter(this);
        adapter.setOnItemClickListener((position, item) -> ListNavigationUtils.openItem(item));
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        RelatedContentParams params = new RelatedContentParams();
        // A missing extra leaves the content id null in the params.
        params.setContentId(getIntent().getStringExtra("contentId"));
        presenter.requestRelatedContent(params);
    }

    @Override
    public void setPresenter(NewsListWrapper.Presenter presenter) {
    }

    @Override
    public void handleNewsListResponse(NewsContentResult result) {
        adapter.setData(true, result.getList());
        // Decided from the adapter after the rows are replaced: zero rows show the no-data state,
        // and one or more rows hide the layout.
        emptyLayout.setErrorType(adapter.getItemCount() == 0 ? EmptyLayout.NODATA : EmptyLayout.HIDE_LAYOUT);
    }

    @Override
    public <T extends BaseLogic> void handleError(Class<T> clazz, int code, String msg) {
        // Leaves the adapter's rows untouched and only switches the empty layout to the network
        // error state.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
    }
}
