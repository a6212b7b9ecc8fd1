package com.solmelio.gansu.dao.logic.news;

import android.content.Context;

import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.http.request.HttpConfig;
import com.solmelio.gansu.dao.api.NewsApi;

import java.util.function.Function;

/**
 * One call of {@link NewsApi}; subclasses name the calls whose failures a screen tells apart.
 */
public class NewsApiLogic<R> extends BaseLogic<R> {

    private final Function<NewsApi, R> call;

    public NewsApiLogic(Context context, Function<NewsApi, R> call) {
        super(context);
        this.call = call;
    }

    @Override
    protected R request() {
        return call.apply(new NewsApi(context, new HttpConfig()));
    }
}
