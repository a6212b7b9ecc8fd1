package com.solmelio.gansu.dao.model.response.news;

/**
 * A reporter on the scene of a content, with the self-media account that shows their work.
 */
public class ReporterBean {

    private String reporterName;
    private String reporterHeadImg;
    /**
     * Id of the self-media account that shows this reporter's work; null if the answer omits it.
     */
    private String reporterMediaId;

    public String getReporterName() {
        return reporterName;
    }

    public String getReporterHeadImg() {
        return reporterHeadImg;
    }

    public String getReporterMediaId() {
        return reporterMediaId;
    }
}
