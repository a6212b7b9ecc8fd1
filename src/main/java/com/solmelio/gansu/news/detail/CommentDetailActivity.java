/*
 * Shows and posts comments for one piece of content, which is either an article or, when
 * NewsItemBean.isSubscribe(contentType) holds, a subscribed media item. Every load starts with a
 * detail request. Its handler stores articleDetail or mediaBean and then calls loadComments, whose
 * list handler fills the adapter, updates the empty view and hands the comment count back through
 * setResult. A post goes from the comment bar or a reply button through showReplyDialog and
 * addComment to the presenter, and a successful post triggers a reload. Paging uses the inherited
 * pageNum and pageSize; only the article list pages, while the media list arrives whole.
 */
package com.solmelio.gansu.news.detail;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.utils.ToastUtils;
import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.widget.EmptyLayout;
import com.solmelio.gansu.core.adapter.CommentAdapter;
import com.solmelio.gansu.core.base.BaseActivity;
import com.solmelio.gansu.core.utils.ListNavigationUtils;
import com.solmelio.gansu.core.widget.ReplyPopupWindow;
import com.solmelio.gansu.dao.manager.UserManager;
import com.solmelio.gansu.dao.model.events.AddIntegralEvent;
import com.solmelio.gansu.dao.model.events.CommentEvents;
import com.solmelio.gansu.dao.model.params.news.AddCommentParams;
import com.solmelio.gansu.dao.model.params.news.CommentListParams;
import com.solmelio.gansu.dao.model.params.news.NewsDetailParams;
import com.solmelio.gansu.dao.model.params.subscribe.AddMediaCommentParams;
import com.solmelio.gansu.dao.model.params.subscribe.MediaContentDetailParams;
import com.solmelio.gansu.dao.model.params.subscribe.RequestMCommentListParams;
import com.solmelio.gansu.dao.model.response.news.ArticleDetailResult;
import com.solmelio.gansu.dao.model.response.news.CommentActionBean;
import com.solmelio.gansu.dao.model.response.news.CommentBean;
import com.solmelio.gansu.dao.model.response.news.CommentListResult;
import com.solmelio.gansu.dao.model.response.news.NewsDetailResult;
import com.solmelio.gansu.dao.model.response.news.NewsItemBean;
import com.solmelio.gansu.dao.model.response.subscribe.MediaBean;
import com.solmelio.gansu.dao.model.response.subscribe.MediaCommentResult;
import com.solmelio.gansu.dao.presenter.news.NewsCommentDetailPresenter;
import com.solmelio.gansu.dao.wrapper.news.NewsCommentWrapper;
import com.solmelio.gansu.news.R;
import com.solmelio.gansu.news.R2;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/news/CommentDetail")
public class CommentDetailActivity extends BaseActivity<NewsCommentDetailPresenter> implements NewsCommentWrapper.View {

    @BindView(R2.id.recycler_view)
    LRecyclerView recyclerView;
    @BindView(R2.id.empty_view)
    EmptyLayout emptyView;
    @BindView(R2.id.tv_title)
    TextView titleTv;
    @BindView(R2.id.left_btn)
    ImageButton leftBtn;
    @BindView(R2.id.tv_comment)
    TextView tvComment;
    @BindView(R2.id.rl_comment)
    RelativeLayout rlComment;


    /**
     * Sent as the content id of the detail, article list and article comment requests, and as the
     * id handed back in the result.
     */
    private String contentId;
    /**
     * Read from the "type" extra with 0 as the default; it alone decides between the article and
     * media requests in loadNewsDetail, loadComments and addComment.
     */
    private int contentType;
    private CommentAdapter adapter;
    private LRecyclerViewAdapter lRecyclerAdapter;
    /**
     * Null until handleNewsDetailResult runs; the article paths of loadComments, updateCommentBar
     * and the reply check read its flags.
     */
    private ArticleDetailResult articleDetail;
    /**
     * May already be set from the "MediaBean" extra before any response; a non-null value sends
     * handleAddComment and the reply check down the media branch.
     */
    private MediaBean mediaBean;

    @Override
    protected String getStatusBarColor() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_detail;
    }

    @Override
    protected void initData() {

        ARouter.getInstance().inject(this);

        contentId = getIntent().getStringExtra("contentId");
        contentType = getIntent().getIntExtra("type", 0);
        mediaBean = getIntent().getParcelableExtra("MediaBean");

        // The empty view starts in NETWORK_LOADING until a detail or comment response arrives;
        // handleCommentListResult switches it to HIDE_LAYOUT and handleError to NETWORK_ERROR when
        // the list is still empty.
        emptyView.setErrorType(EmptyLayout.NETWORK_LOADING);

        // Tapping the empty view restarts from the detail request, not the comment list, because
        // the list request in loadComments needs the detail's shield flag first.
        emptyView.setOnLayoutClickListener(
                v -> {
                    loadNewsDetail();
                });

        setupViews();
        // Comments are not requested here; they are requested only from the detail response
        // handlers.
        loadNewsDetail();

        //详情加载完成前禁止点击评论
        tvComment.setClickable(false);
    }

    @Override
    public void setPresenter(NewsCommentWrapper.Presenter presenter) {
        this.presenter = (NewsCommentDetailPresenter) presenter;
    }

    @Override
    public <T extends BaseLogic> void handleError(Class<T> LogicClass, int errorCode, String errorMsg) {
        // A failed request leaves rows already on screen; only an existing, empty adapter switches
        // to the error view, and a toast is shown either way.
        if (adapter != null && adapter.getDataList() != null && adapter.getDataList().size() <= 0) {
            if (emptyView != null) {
                emptyView.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        }
        ToastUtils.show(errorMsg);
    }

    @Override
    public void handleCommentListResult(CommentListResult result) {
        // Stops the pull-to-refresh or load-more indicator before the new rows go in.
        recyclerView.refreshComplete(pageSize);
        tvComment.setClickable(true);
        // The page number comes back from the server and replaces the local one, so the next
        // load-more asks for the page after the one actually returned.
        pageNum = result.getPageNum();
        // The first argument is true only for page 1, the same flag the media handler passes for
        // its whole list; later pages pass false.
        adapter.setData(pageNum == 1, result.getList());
        emptyView.setErrorType(EmptyLayout.HIDE_LAYOUT);
        if (adapter.getItemCount() == 0)
            emptyView.setErrorMessage(10, getString(R.string.error_no_comment));
        // The event carries the number of rows loaded so far, while the result below carries the
        // server total: with pages of 10 and a total of 37, after two pages the event says 20 and
        // the result says 37.
        EventBus.getDefault().post(new CommentEvents(adapter.getDataList().size()));
        returnCommentCount(result.getTotal());
    }

    @Override
    public void handleNewsDetailResult(NewsDetailResult result) {
        articleDetail = result.getArticleDetailResult();
        // Undoes the setClickable(false) from initData, so the comment bar only opens once the
        // detail has arrived.
        tvComment.setClickable(true);
        loadComments();
        // Comment loading depends on articleDetail, so it must be set before loadComments, which
        // reads its shield flag.
        adapter.setCanComment(articleDetail.getIsComment() == 0 ? false : true);
    }

    @Override
    public void handleMCommentList(MediaCommentResult result) {
        // Media comments come as one list with no pages, so the list is replaced and ends there.
        recyclerView.refreshComplete(pageSize);
        recyclerView.setNoMore(true);
        adapter.setData(true, result.getList());
        emptyView.setErrorType(EmptyLayout.HIDE_LAYOUT);
        if (adapter.getItemCount() == 0)
            emptyView.setErrorMessage(10, getString(R.string.error_no_comment));
        // Here the handed-back count is the adapter's row count, because the media response is
        // used without a separate total.
        returnCommentCount(adapter.getItemCount());
    }

    /**
     * Hands the comment count back to a screen that opened the comments for a result.
     */
    private void returnCommentCount(int total) {
        // setResult runs on every list response, so the caller receives the count from the last
        // load before this screen closes.
        CommentActionBean bean = new CommentActionBean();
        bean.setId(contentId);
        bean.setCommentTotal(total);
        setResult(10002, new Intent().putExtra("comment_article", bean));
    }

    @Override
    public void handleMediaNewsDetail(MediaBean mediaBean) {
        // Stored before loadComments, whose media branch returns without a request while mediaBean
        // is null.
        this.mediaBean = mediaBean;
        loadComments();
        tvComment.setClickable(true);
        // With commenting off, the media bar is removed with GONE, while the article path's
        // updateCommentBar uses INVISIBLE, which keeps the bar's space.
        rlComment.setVisibility(mediaBean.getIsComment() == 0 ? View.GONE : View.VISIBLE);
        adapter.setCanComment(mediaBean.getIsComment() == 0 ? false : true);
    }

    @Override
    public void handleAddComment(CommonResponse result) {
        // Any status other than 200 ends here with no message and no reload.
        if (result.status == 200) {
            // The event id is the article id when a detail is loaded, else the media content's id.
            EventBus.getDefault().post(new AddIntegralEvent(articleDetail == null ? mediaBean.getId() : articleDetail.getId(), 0, 3));
            if (mediaBean == null) {
                // An ischeck of 1 means the comment awaits review and 0 a plain success; any other
                // value shows no toast but still reloads.
                if (articleDetail.getIscheck() == 1) {
                    ToastUtils.show("评论成功，等待审核");
                } else if (articleDetail.getIscheck() == 0) {
                    ToastUtils.show("评论成功");
                }
                // Articles reload the whole detail, which in turn reloads comments from page 1;
                // media content only refreshes the comment list from page 1.
                pageNum = 1;
                loadNewsDetail();
            } else {
                // Same ischeck meaning as the article branch, read from the media item instead.
                if (mediaBean.getIscheck() == 1) {
                    ToastUtils.show("评论成功，等待审核");
                } else if (mediaBean.getIscheck() == 0) {
                    ToastUtils.show("评论成功");
                }
                refreshComments();
            }
        }
    }

    private void loadComments() {

        if (!NewsItemBean.isSubscribe(contentType)) {
            // A shielded article (isShield not 0) makes no list request and only shows the
            // no-comment message.
            if (articleDetail.getIsShield() == 0) {
                CommentListParams params = new CommentListParams();
                params.setPageNum(pageNum);
                params.setPageSize(pageSize);
                params.setContentId(contentId);
                presenter.requestCommentListLogic(params);
            } else {
                emptyView.setErrorMessage(10, getString(R.string.error_no_comment));
            }

            // Runs after both branches, so the comment bar follows the article's flags even when
            // no list request was made.
            updateCommentBar();
        } else {
            if (mediaBean == null) {
                // The media list cannot be requested before the media item is known, for example
                // on a pull-to-refresh that comes before the detail response.
                return;
            }

            if (mediaBean.getIsShield() == 0) {
                RequestMCommentListParams requestCommentListParams = new RequestMCommentListParams();
                requestCommentListParams.setId(mediaBean.getId());
                // The media comment request sends only the media id, with no paging; the answer
                // ends the list, so load-more stays off.
                presenter.requestMCommentList(requestCommentListParams);
            } else {
                emptyView.setErrorMessage(10, getString(R.string.error_no_comment));
            }
        }
    }

    private void updateCommentBar() {
        // Maps the shield and comment flags to the bar: shield 1 with comment 0 hides the bar and
        // shows the no-comment message; shield 1 with comment 1 keeps the bar visible with that
        // message; shield 0 with comment 1 shows the bar alone; any other pair, such as 0 and 0,
        // hides it.
        if (articleDetail.getIsShield() == 1 && articleDetail.getIsComment() == 0) {
            rlComment.setVisibility(View.INVISIBLE);
            emptyView.setErrorMessage(10, getString(R.string.error_no_comment));
        } else if (articleDetail.getIsShield() == 1 && articleDetail.getIsComment() == 1) {
            rlComment.setVisibility(View.VISIBLE);
            emptyView.setErrorMessage(10, getString(R.string.error_no_comment));
        } else if (articleDetail.getIsShield() == 0 && articleDetail.getIsComment() == 1) {
            rlComment.setVisibility(View.VISIBLE);
        } else {
            rlComment.setVisibility(View.INVISIBLE);
        }
    }

    private void loadNewsDetail() {
        // Media content is looked up by its content id alone; articles send the id together with
        // the content type, and the type is also handed to the presenter after the request.
        if (NewsItemBean.isSubscribe(contentType)) {
            MediaContentDetailParams mediaContentDetailParams = new MediaContentDetailParams();
            mediaContentDetailParams.setContentId(contentId);
            presenter.requestMediaNewsDetail(mediaContentDetailParams);
        } else {
            /* 获取稿件详情**/
            NewsDetailParams params = new NewsDetailParams();
            params.setId(contentId);
            params.setContentType(contentType);
            presenter.requestNewsDetailResult(params);
            presenter.setContentType(contentType);
        }
    }

    private void setupViews() {

        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText(R.string.news_comment);

        leftBtn.setVisibility(View.VISIBLE);
        leftBtn.setImageResource(R.drawable.icon_close_left);
        // The comment adapter is wrapped in LRecyclerViewAdapter, which the LRecyclerView needs to
        // add its refresh header and load-more footer around the rows.
        adapter = new CommentAdapter<>(context);
        lRecyclerAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(lRecyclerAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(23);
        recyclerView.setFooterViewHint(getString(R.string.list_footer_loading), getString(R.string.list_footer_end),
                getString(R.string.list_footer_network_error));
        // Load-more moves to the next page; pull-to-refresh goes back to page 1 and turns
        // load-more on again.
        recyclerView.setOnLoadMoreListener(this::loadMoreComments);
        recyclerView.setOnRefreshListener(this::refreshComments);


        adapter.setOnItemChildClickListener((baseAdapter, view, position) -> {
            if (view.getId() == R.id.tv_reply) {

                // The media flags decide whenever mediaBean is set; otherwise the article's
                // isComment decides, and a value of 0 blocks the reply with a toast.
                if (mediaBean != null) {
                    if (mediaBean.getIsComment() == 0) {
                        ToastUtils.show("不允许评论");
                        return;
                    }
                } else {
                    if (articleDetail.getIsComment() == 0) {
                        ToastUtils.show("不允许评论");
                        return;
                    }
                }
                // position indexes the adapter's data list directly, without adjusting for
                // LRecyclerViewAdapter headers.
                CommentBean data = (CommentBean) adapter.getDataList().get(position);
                // The popup shows the replied-to user's name, and the comment's id becomes the
                // reply id of the new comment.
                showReplyDialog(data.getUsername(), data.getId());


            }
        });

    }

    private void loadMoreComments() {
        // Example: after page 2 was shown, pageNum becomes 3 and loadComments requests page 3; the
        // article handler then overwrites it with the page number the server returns.
        pageNum++;
        loadComments();
    }

    private void refreshComments() {
        // Clearing the no-more state lets load-more run again after the media handler turned it
        // off.
        pageNum = 1;
        recyclerView.setNoMore(false);
        loadComments();
    }


    @OnClick({R2.id.left_btn, R2.id.tv_comment})
    public void onViewClicked(View view) {
        // The comment bar opens the popup with no user and no reply id, so the new comment is
        // posted without a reply id.
        int id = view.getId();
        if (id == R.id.left_btn) {
            finish();
        } else if (id == R.id.tv_comment) {
            //弹出评论窗口
            showReplyDialog(null, null);
        }
    }

    private void showReplyDialog(String username, String replyId) {
        ReplyPopupWindow replyPopupWindow = new ReplyPopupWindow(context, username);
        // The reply id is captured in the listener, so the text typed in the popup goes to
        // addComment together with that id, or with null when the popup came from the comment bar.
        replyPopupWindow.setOnSendListener((v, txt) -> addComment(replyId, txt));
        replyPopupWindow.showPopupWindow();
    }

    /**
     * Login comes first, then a bound phone; without either, the user is sent away and nothing is
     * posted.
     */
    private void addComment(String replyId, String text) {
        if (UserManager.getInstance().isLogin()) {
            if (UserManager.getInstance().isBindPhone()) {
                // The empty-text check comes only after the login and phone checks pass, so a user
                // who is not logged in is sent to login even with nothing typed.
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.show("评论内容不能为空");
                    return;
                }
                // The article request carries the reply id; the media request carries the media
                // item's ids and the user's phone, id and name, and no reply id.
                if (!NewsItemBean.isSubscribe(contentType)) {
                    AddCommentParams params = new AddCommentParams();
                    params.setTxt(text);
                    params.setContentId(contentId);
                    params.setReplyId(replyId);
                    presenter.addComment(params);
                } else {

                    AddMediaCommentParams addMediaCommentParams = new AddMediaCommentParams();
                    addMediaCommentParams.setContent(text);
                    addMediaCommentParams.setId(mediaBean.getId());
                    addMediaCommentParams.setMediaId(mediaBean.getMediaId());
                    addMediaCommentParams.setPhone(UserManager.getInstance().getUserInfo().getPhone());
                    addMediaCommentParams.setUserId(UserManager.getInstance().getUserId());
                    addMediaCommentParams.setUserName(UserManager.getInstance().getUserInfo().getUsername());

                    presenter.addMComment(addMediaCommentParams);
                }
            } else {
                ARouter.getInstance().build("/me/bindPhone")
                        .withBoolean("BIND_PHONE", false)
                        .navigation();
            }
        } else {
            ListNavigationUtils.toLogin();
        }

    }
}
