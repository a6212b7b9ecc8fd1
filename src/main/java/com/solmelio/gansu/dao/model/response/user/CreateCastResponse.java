package com.solmelio.gansu.dao.model.response.user;

import com.solmelio.gansu.dao.model.JsonParcelable;

/**
 * A live cast of the user: its id and the URL its stream is pushed to.
 */
public class CreateCastResponse extends JsonParcelable {

    /**
     * Lets the cast pass between screens as a Parcelable.
     */
    public static final Creator<CreateCastResponse> CREATOR = creator(CreateCastResponse.class);

    private String id;
    private String pushUrl;

    public String getId() {
        return id;
    }

    /**
     * The setters let a cast be filled in locally, not only by parsing.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }
}
