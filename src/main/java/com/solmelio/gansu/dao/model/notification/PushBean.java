/*
 * Gson target for a push message: the top-level title plus a nested custom object. All of the
 * custom object's fields are read as strings, so callers must parse any numbers themselves. There
 * are no setters; values arrive only through Gson deserialisation.
 */
package com.solmelio.gansu.dao.model.notification;

/**
 * A push message's JSON: its title and the content it points to.
 */
public class PushBean {

    private String title;
    /**
     * Null when the message JSON has no custom object, so check it before reading its fields.
     */
    private Custom custom;

    public String getTitle() {
        return title;
    }

    public Custom getCustom() {
        return custom;
    }

    /**
     * The content a push opens; numbers come as strings.
     */
    public static class Custom {
        /**
         * Every field below stays null when its key is missing from the JSON.
         */
        private String id;
        private String contentType;
        private String mListpattern;
        private String pubUrl;
        private String isChild;
        private String msgCode;
        private String content;
        private String msgType;
        private String messageId;

        public String getId() {
            return id;
        }

        public String getContentType() {
            return contentType;
        }

        public String getmListpattern() {
            return mListpattern;
        }

        public String getPubUrl() {
            return pubUrl;
        }

        public String getIsChild() {
            return isChild;
        }

        public String getMsgCode() {
            return msgCode;
        }

        public String getContent() {
            return content;
        }

        public String getMsgType() {
            return msgType;
        }

        public String getMessageId() {
            return messageId;
        }
    }
}
