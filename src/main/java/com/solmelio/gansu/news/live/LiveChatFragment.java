/*
 * Shows a live's comments through the LiveListFragment base. The adapter it builds has commenting
 * turned off. The first load starts when the view is created, and refreshComment can be called
 * again to reload. Each request carries the live id and the comment JSON path. It asks for the
 * JSON source only when that path is non-empty. The base load() receives the API call and a
 * function that pulls the comment list out of the result.
 */
package com.solmelio.gansu.news.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.solmelio.gansu.core.adapter.BaseRecyclerAdapter;
import com.solmelio.gansu.core.adapter.CommentAdapter;
import com.solmelio.gansu.dao.logic.news.NewsApiLogic;
import com.solmelio.gansu.dao.model.params.live.LiveCommentListParams;
import com.solmelio.gansu.dao.model.response.live.LiveCommentListResult;
import com.solmelio.gansu.dao.model.response.news.CommentBean;

/**
 * The live's chat: its comments, from the live's comment JSON file when it has one, else from the
 * API; no replies.
 */
public class LiveChatFragment extends LiveListFragment<CommentBean> {

    /**
     * liveCommentJson may be null or empty; refreshComment then requests from the API and not from
     * the file.
     */
    public static LiveChatFragment newInstance(String liveId, String liveCommentJson) {
        Bundle args = new Bundle();
        args.putString("liveId", liveId);
        args.putString("jsonPath", liveCommentJson);
        LiveChatFragment fragment = new LiveChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseRecyclerAdapter<CommentBean> createAdapter() {
        CommentAdapter<CommentBean> commentAdapter = new CommentAdapter<>(requireContext());
        // Commenting is turned off on this adapter, so chat rows offer no reply.
        commentAdapter.setCanComment(false);
        return commentAdapter;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // The base's onViewCreated is not called; the first load starts here.
        refreshComment();
    }

    /**
     * This method is public so the owner can reload the chat, for example when new comments may be
     * present.
     */
    public void refreshComment() {
        LiveCommentListParams params = new LiveCommentListParams();
        params.setLiveId(requireArguments().getString("liveId"));
        params.setJsonPath(requireArguments().getString("jsonPath"));
        // requestJson is true only when a JSON path was given; for example "" gives false.
        params.setRequestJson(!TextUtils.isEmpty(params.getJsonPath()));
        // The method reference tells the base load() how to take the CommentBean list out of each
        // LiveCommentListResult.
        load(new NewsApiLogic<>(getContext(), api -> api.getLiveCommentList(params)), LiveCommentListResult::getList);
    }
}
