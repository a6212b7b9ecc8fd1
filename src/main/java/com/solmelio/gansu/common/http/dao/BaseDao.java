package com.solmelio.gansu.common.http.dao;

import android.content.Context;

import com.solmelio.gansu.common.http.request.HttpConfig;

/**
 * Base of the DAO classes: each request is built from the shared config.
 */
public class BaseDao {

    /**
     * Both are given by the caller; DaoLogic passes a new HttpConfig for each request.
     */
    protected final Context context;
    protected final HttpConfig httpConfig;

    public BaseDao(Context context, HttpConfig httpConfig) {
        this.context = context;
        this.httpConfig = httpConfig;
    }
}
