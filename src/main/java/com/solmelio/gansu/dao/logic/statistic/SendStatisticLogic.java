/*
 * Turns the body into JSON with Gson and encodes it with StatisticCodec. It sends the result
 * through the StatisticClient singleton to the given path and returns the reply as a String.
 */
package com.solmelio.gansu.dao.logic.statistic;

import android.content.Context;

import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.google.gson.Gson;
import com.solmelio.module_statistic.net.StatisticClient;
import com.solmelio.module_statistic.util.StatisticCodec;

/**
 * Sends statistics, encoded, to a path of the statistics client.
 */
public class SendStatisticLogic extends BaseLogic<String> {

    private final String path;
    private final Object body;

    public SendStatisticLogic(Context context, String path, Object body) {
        super(context);
        this.path = path;
        this.body = body;
    }

    @Override
    protected String request() {
        // The built request carries only the path; the encoded body goes as the separate first
        // argument.
        return StatisticClient.getInstance().send(StatisticCodec.encode(new Gson().toJson(body)),
                new StatisticClient.StatisticRequestBuilder().setPath(path).build());
    }
}
