package com.solmelio.gansu.dao.model.others;

import com.solmelio.gansu.dao.model.JsonParcelable;

/**
 * A web page to show in the app: its URL, title and where it comes from (2 an ad, 4 a link in a
 * page).
 */
public class WebBean extends JsonParcelable {

    /**
     * The no-argument constructor leaves type at 0, which is neither 2 nor 4.
     */
    private int type;
    private String title;
    private String url;

    public WebBean() {
    }

    public WebBean(int type, String title, String url) {
        this.type = type;
        this.title = title;
        this.url = url;
    }

    /**
     * Android looks up this public static CREATOR field when reading the bean back.
     */
    public static final Creator<WebBean> CREATOR = creator(WebBean.class);

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
