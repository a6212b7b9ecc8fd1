package com.solmelio.gansu.dao.api;

import android.content.Context;

import com.solmelio.gansu.common.http.dao.BaseDao;
import com.solmelio.gansu.common.http.request.HttpConfig;
import com.solmelio.gansu.common.http.request.RequestBuilder;
import com.solmelio.gansu.common.http.request.model.HttpMethod;
import com.solmelio.gansu.dao.model.params.user.UserInfoParams;
import com.solmelio.gansu.dao.model.response.user.UserInfoBean;

/**
 * The member API: the user's account.
 */
public class UserDao extends BaseDao {

    public UserDao(Context context, HttpConfig config) {
        super(context, config);
    }

    public UserInfoBean getUserInfo(UserInfoParams params) {
        return new RequestBuilder("memberapi/api/member/getUserInfo", httpConfig)
                .execute(UserInfoBean.class, HttpMethod.POST, params.getMap());
    }
}
