package com.solmelio.gansu.common.http.logic;

import android.content.Context;

import com.solmelio.gansu.common.http.request.HttpConfig;

import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * One call of a DAO made with a new {@link HttpConfig}; subclasses name the calls whose failures
 * a screen tells apart.
 *
 * @param <D> the DAO
 * @param <R> the call's result
 */
public class DaoLogic<D, R> extends BaseLogic<R> {

    private final BiFunction<Context, HttpConfig, D> dao;
    private final Function<D, R> call;

    public DaoLogic(Context context, BiFunction<Context, HttpConfig, D> dao, Function<D, R> call) {
        super(context);
        this.dao = dao;
        this.call = call;
    }

    @Override
    protected R request() {
        // The DAO and its HttpConfig are built anew on each request. An exception thrown by the
        // call reaches ALogicService as a failure with code -1.
        return call.apply(dao.apply(context, new HttpConfig()));
    }
}
