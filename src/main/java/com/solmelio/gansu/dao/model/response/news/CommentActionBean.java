package com.solmelio.gansu.dao.model.response.news;

import com.solmelio.gansu.dao.model.JsonParcelable;
import com.solmelio.gansu.dao.model.response.subscribe.MediaBean;

/**
 * A content's comment state as a player or comment screen last saw it: its comment total, review
 * and comment flags, and the self-media item it belongs to.
 */
public class CommentActionBean extends JsonParcelable {

    /**
     * Parcelable's CREATOR, so the state can pass between screens.
     */
    public static final Creator<CommentActionBean> CREATOR = creator(CommentActionBean.class);

    private String id;
    private int commentTotal;
    private int ischeck;
    private int isComment;
    private int isShield;
    private MediaBean mediaBean;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getCommentTotal() {
        return commentTotal;
    }

    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
    }

    /**
     * The flags and mediaBean have setters only; one screen writes them and they are carried along
     * in the parcel.
     */
    public void setIscheck(int ischeck) {
        this.ischeck = ischeck;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public void setIsShield(int isShield) {
        this.isShield = isShield;
    }

    public void setMediaBean(MediaBean mediaBean) {
        this.mediaBean = mediaBean;
    }
}
