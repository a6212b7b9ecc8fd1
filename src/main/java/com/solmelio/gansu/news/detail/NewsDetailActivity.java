/*
 * Requests an article's detail through the presenter, showing an EmptyLayout as the loading, error
 * or empty state. When the result carries no article, a copy of the list item passed in the extras
 * is used instead. Only when both are missing does the screen show no data. A found article goes
 * to a NewsDetailFragment. The cover stays up until onWebViewPageFinished hides it.
 */
package com.solmelio.gansu.news.detail;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.widget.EmptyLayout;
import com.solmelio.gansu.core.base.BaseActivity;
import com.solmelio.gansu.core.utils.ListNavigationUtils;
import com.solmelio.gansu.dao.model.params.news.NewsDetailParams;
import com.solmelio.gansu.dao.model.response.news.ArticleDetailResult;
import com.solmelio.gansu.dao.model.response.news.NewsDetailResult;
import com.solmelio.gansu.dao.presenter.news.ArticleDetailPresenter;
import com.solmelio.gansu.dao.wrapper.news.ArticleDetailWrapper;
import com.solmelio.gansu.news.R;
import com.solmelio.gansu.news.fragment.NewsDetailFragment;

/**
 * An article's page (extras "contentId", "contentType" and the list's "newsItemBean"): loads the
 * detail, then shows it in a {@link NewsDetailFragment}, covered until the page has loaded. When
 * the detail API gives no article (self-media), the list item is shown.
 */
@Route(path = ListNavigationUtils.ARTICLE_DETAIL)
public class NewsDetailActivity extends BaseActivity<ArticleDetailPresenter> implements ArticleDetailWrapper.View {

    /**
     * This single view shows the loading, network error and no-data states, and it also covers the
     * content until the page has loaded.
     */
    private EmptyLayout emptyLayout;

    @Override
    protected String getStatusBarColor() {
        return "#FFFFFF";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected void initData() {
        emptyLayout = findViewById(R.id.detail_empty);
        // A tap on the cover, for example on the error state, repeats the same request.
        emptyLayout.setOnLayoutClickListener(v -> requestDetail());
        requestDetail();
    }

    private void requestDetail() {
        // The loading state is set again on each retry, replacing any earlier error or no-data
        // state.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        NewsDetailParams params = new NewsDetailParams();
        params.setId(getIntent().getStringExtra("contentId"));
        // contentType defaults to 1 when the extra is absent.
        params.setContentType(getIntent().getIntExtra("contentType", 1));
        presenter.requestArticleDetail(params);
    }

    @Override
    public void handleArticleDetail(NewsDetailResult result) {
        ArticleDetailResult article = result.getArticleDetailResult();
        // The fallback is used only when the API returned no article and the list item was
        // actually passed in.
        if (article == null && getIntent().hasExtra("newsItemBean")) {
            Gson gson = new Gson();
            // A Gson round trip copies the item into an ArticleDetailResult by matching JSON field
            // names; fields whose names differ keep their default values.
            article = gson.fromJson(gson.toJson(getIntent().getParcelableExtra("newsItemBean")), ArticleDetailResult.class);
        }
        if (article == null) {
            emptyLayout.setErrorType(EmptyLayout.NODATA);
        } else {
            // The cover is not hidden here; it waits for onWebViewPageFinished.
            replaceFragment(R.id.detail_content, NewsDetailFragment.newInstance(article));
        }
    }

    /**
     * The article's page has loaded.
     */
    public void onWebViewPageFinished() {
        // This takes the cover away once the article's page has finished loading.
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
    }

    @Override
    public void setPresenter(ArticleDetailWrapper.Presenter presenter) {
    }

    @Override
    public <T extends BaseLogic> void handleError(Class<T> clazz, int code, String msg) {
        // An error shows the network error state, and a tap on it retries through requestDetail.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
    }
}
