/*
 * Holds the pop-up news answer: the shared status fields from CommonResponse plus one nested
 * DataBean with the id, title and type of the news to show.
 */
package com.solmelio.gansu.dao.model.response.news;

import com.solmelio.gansu.common.base.CommonResponse;

import java.io.Serializable;

/**
 * The pop-up news of the pop-up JSON file.
 */
public class PopNewsBean extends CommonResponse {

    /**
     * Stays null unless the parsed answer sets it; MainActivityPresenter hands it to the view
     * unchecked.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The news shown in the pop-up.
     */
    public static class DataBean implements Serializable {

        private String contentId;
        private String title;
        private int contentType;

        public String getContentId() {
            return contentId;
        }

        public String getTitle() {
            return title;
        }

        public int getContentType() {
            return contentType;
        }
    }
}
