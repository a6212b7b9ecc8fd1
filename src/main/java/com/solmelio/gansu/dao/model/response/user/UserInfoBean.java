/*
 * Holds the logged-in user's profile as parsed from the server and lets the name, avatar, phone,
 * sex and points be changed in place. It turns the editable profile back into a
 * ModifyUserInfoParams for saving. The id, the integral switch, the media id and the list of run
 * self-media accounts have getters only.
 */
package com.solmelio.gansu.dao.model.response.user;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.dao.model.params.user.ModifyUserInfoParams;
import com.solmelio.gansu.dao.model.response.subscribe.MediaBean;

import java.util.List;

/**
 * The logged-in user: profile, points, the integral switch (1 = the user earns points) and the
 * self-media accounts the user runs.
 */
public class UserInfoBean extends CommonResponse {

    private String id;
    private String username;
    private String headimg;
    private String phone;
    private int sex;
    private int integral;
    private int integralSwitch;
    private String mediaId;
    private List<MediaBean> mediaList;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * 1 male, 2 female, else not told.
     */
    public String getSexStr() {
        // Any sex value other than 1 or 2, including the int default 0, gets the not-told label.
        return sex == 1 ? "男" : sex == 2 ? "女" : "保密";
    }

    /**
     * The profile as the back end saves it.
     */
    public ModifyUserInfoParams convert2ModifyUserInfo() {
        // Copies only id, username, headimg and sex, so phone, points and the media list are never
        // part of what this sends to be saved.
        ModifyUserInfoParams params = new ModifyUserInfoParams();
        params.userId = id;
        params.username = username;
        params.headimg = headimg;
        params.sex = sex;
        return params;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getIntegralSwitch() {
        return integralSwitch;
    }

    public String getMediaId() {
        return mediaId;
    }

    public List<MediaBean> getMediaList() {
        return mediaList;
    }
}
