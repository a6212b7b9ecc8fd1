/*
 * Shows an article, received as a Parcelable argument, in a web view and gives jsBridge a
 * NewsItemBean that describes it. lazyInit sets webView before the base setup; showArticle then
 * reads the argument and uses the link type to set the news-paper reset flag and the floating
 * recommend button. It also builds the bean and loads the article URL. The page-finished and
 * progress callbacks drive the progress bar and report to the host activity. getScrollProp reports
 * how far down the page has been scrolled.
 */
package com.solmelio.gansu.news.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solmelio.gansu.core.base.BaseWebViewFragment;
import com.solmelio.gansu.core.utils.ViewClickUtils;
import com.solmelio.gansu.dao.model.response.news.ArticleDetailResult;
import com.solmelio.gansu.dao.model.response.news.NewsArticleBean;
import com.solmelio.gansu.dao.model.response.news.NewsItemBean;
import com.solmelio.gansu.dao.model.response.subscribe.MediaBean;
import com.solmelio.gansu.news.R;
import com.solmelio.gansu.news.R2;
import com.solmelio.gansu.news.detail.NewsDetailActivity;
import com.tencent.smtt.sdk.WebView;

@Route(path = "/news/NewsDetailFragment")
public class NewsDetailFragment extends BaseWebViewFragment {

    @BindView(R2.id.progress)
    ProgressBar progressBar;

    @BindView(R2.id.iv_update)
    ImageView mFloatView;
    private ArticleDetailResult article;

    /**
     * The article travels as a Parcelable argument under the key read in showArticle.
     */
    public static NewsDetailFragment newInstance(ArticleDetailResult article) {
        Bundle args = new Bundle();
        args.putParcelable("article_detail_result", article);
        NewsDetailFragment fragment = new NewsDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyInit() {
        ARouter.getInstance().inject(this);
        // webView is assigned before super.lazyInit, so it is in place when the base setup runs.
        webView = rootView.findViewById(R.id.webView);
        super.lazyInit();
        activity = getActivity();
        showArticle();
    }

    protected void showArticle() {
        article = getArguments().getParcelable("article_detail_result");
        // Without an article nothing is configured or loaded.
        if (article == null) {
            return;
        }
        // Link type 0 turns on the news-paper reset and hides the floating button, and any other
        // type shows the button; onWebViewPageFinished also applies the font size only for type 0.
        this.setNewPaperReset(article.getLinkType() == 0);
        mFloatView.setVisibility(article.getLinkType() == 0 ? View.GONE : View.VISIBLE);
        // The floating button opens the recommend list with the article's id and the whole
        // article.
        ViewClickUtils.setOnClickListener(mFloatView, v -> {
            ARouter.getInstance().build("/subscribe/webDetailRecommendList")
                .withString("contentId", article.getId())
                .withParcelable("result", article)
                .navigation();
        });
        if (jsBridge != null) {
            NewsItemBean newsItemBean = new NewsItemBean();
            newsItemBean.setContentType(article.getContentType());
            newsItemBean.setId(article.getId());
            // Content type 1 attaches a NewsArticleBean and type 11 a MediaBean, each filled with
            // the same cover, id, type and title; any other type sends only the type and the id.
            if (newsItemBean.getContentType() == 1) {
                NewsArticleBean articleParentBean = new NewsArticleBean();
                articleParentBean.setCoverImg_s(article.getMCoverImg_s());
                articleParentBean.setId(article.getId());
                articleParentBean.setContentType(article.getContentType());
                articleParentBean.setTitle(article.getTitle());
                newsItemBean.setArticleBean(articleParentBean);
            } else if(newsItemBean.getContentType() == 11){
                MediaBean mediaBean = new MediaBean();
                mediaBean.setCoverImg_s(article.getMCoverImg_s());
                mediaBean.setId(article.getId());
                mediaBean.setContentType(article.getContentType());
                mediaBean.setTitle(article.getTitle());
                newsItemBean.setMediaBean(mediaBean);
            }
            jsBridge.setNewsItem(newsItemBean);
            jsBridge.setSiteId(article.getSiteId());
        }
        loadArticleUrl();
    }

    private void loadArticleUrl() {
        webView.loadUrl(article.getUrl());
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_news_detail;
    }

    /**
     * The host activity has to be a NewsDetailActivity for the cast below, and it is told each
     * time a page finishes.
     */
    @Override
    public void onWebViewPageFinished(WebView view, String url) {
        progressBar.setVisibility(View.INVISIBLE);
        // article can be null here because showArticle returns early when the argument is missing.
        if (null != article && article.getLinkType() == 0) {
            initFontSize();
        }
        ((NewsDetailActivity) activity).onWebViewPageFinished();
    }

    @Override
    public void onProgressChanged(int progress) {
        progressBar.setProgress(progress);
        progressBar.setVisibility(progress >= 100 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Returns the visible bottom edge divided by the scaled content height, so the result is at
     * most 1; it returns 1 when there is no web view yet.
     */
    public double getScrollProp() {
        double rate = 1;
        if (webView == null) {
            return rate;
        }
        float scrollHeight = webView.getContentHeight() * webView.getScaleY();
        int webViewHeight = webView.getHeight();
        float offset = scrollHeight - (webViewHeight + webView.getScrollY());
        // At or past the bottom of the content (offset 0 or less), rate stays 1.
        if (offset > 0) {
            // Example: view 800, scrollY 200, content 2000, scaleY 1 gives 0.5.
            rate = (webViewHeight + webView.getScrollY()) * 1.0f / scrollHeight;
        }
        return rate;
    }

    /**
     * Always returns true, because back is handled here in both branches.
     */
    @Override
    public boolean onBackPressed() {
        // Goes back in the page's history, unless on a blank page; otherwise back finishes the
        // activity.
        if (webView.canGoBack() && !TextUtils.equals(webView.getUrl(), "about:blank")) {
            webView.goBack();
        } else {
            getActivity().finish();
        }
        return true;
    }

}
