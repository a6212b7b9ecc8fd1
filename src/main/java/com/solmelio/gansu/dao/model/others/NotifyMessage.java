/*
 * Carries one push message: the content it opens by id and content type, or the page at pubUrl,
 * with its title and the message's own type, code, id and text. As a JsonParcelable, it can be
 * passed whole between Android components through the CREATOR below.
 */
package com.solmelio.gansu.dao.model.others;

import com.solmelio.gansu.dao.model.JsonParcelable;

/**
 * What a push message opens: a content item by id and type, or a page by URL.
 */
public class NotifyMessage extends JsonParcelable {

    private String id;
    /**
     * Left at 0 when a message does not set it; the int fields listpattern and isChild likewise
     * default to 0, never null.
     */
    private int contentType;
    private int listpattern;
    private int isChild;
    private String title;
    private String pubUrl;
    private String msgType;
    private String msgCode;
    private String messageId;
    private String content;

    public NotifyMessage() {
    }

    /**
     * Android finds a Parcelable's creator through this public static field named CREATOR; this
     * one is built by the inherited creator helper for this class.
     */
    public static final Creator<NotifyMessage> CREATOR = creator(NotifyMessage.class);

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getListpattern() {
        return listpattern;
    }

    public void setListpattern(int listpattern) {
        this.listpattern = listpattern;
    }

    public int getIsChild() {
        return isChild;
    }

    public void setIsChild(int isChild) {
        this.isChild = isChild;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPubUrl() {
        return pubUrl;
    }

    public void setPubUrl(String pubUrl) {
        this.pubUrl = pubUrl;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
