/*
 * Passes NewsApiLogic a lambda calling addLiveComment with the caller's params, which come from
 * the live package; the answer is a CommonResponse.
 */
package com.solmelio.gansu.dao.logic.news;

import android.content.Context;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.dao.model.params.live.AddLiveCommentParams;

/**
 * Sends a comment to a live.
 */
public class AddLiveCommentLogic extends NewsApiLogic<CommonResponse> {

    public AddLiveCommentLogic(Context context, AddLiveCommentParams params) {
        super(context, api -> api.addLiveComment(params));
    }
}
