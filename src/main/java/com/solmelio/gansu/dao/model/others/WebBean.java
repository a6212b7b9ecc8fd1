package com.solmelio.gansu.dao.model.others;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A web page to show in the app: its URL, title and where it comes from (2 an ad, 4 a link in a
 * page).
 */
public class WebBean implements Parcelable {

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

    protected WebBean(Parcel in) {
        type = in.readInt();
        title = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WebBean> CREATOR = new Creator<WebBean>() {
        @Override
        public WebBean createFromParcel(Parcel in) {
            return new WebBean(in);
        }

        @Override
        public WebBean[] newArray(int size) {
            return new WebBean[size];
        }
    };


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
