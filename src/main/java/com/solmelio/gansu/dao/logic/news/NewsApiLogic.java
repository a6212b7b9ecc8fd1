package com.solmelio.gansu.dao.logic.news;

import android.content.Context;

import com.solmelio.gansu.common.http.logic.DaoLogic;
import com.solmelio.gansu.dao.api.NewsApi;

import java.util.function.Function;

/**
 * One call of {@link NewsApi}; subclasses name the calls whose failures a screen tells apart.
 */
public class NewsApiLogic<R> extends DaoLogic<NewsApi, R> {

    /**
     * NewsApi::new is the factory handed to DaoLogic; call picks the one endpoint.
     */
    public NewsApiLogic(Context context, Function<NewsApi, R> call) {
        super(context, NewsApi::new, call);
    }
}
