package com.solmelio.gansu.dao.model.params.news;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * A comment on a content, or a reply to the comment replyId.
 */
public class AddCommentParams extends BaseParam {

    private String txt;
    private String contentId;
    /**
     * Left null for a comment on the content itself; a null field is not sent.
     */
    private String replyId;

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }
}
