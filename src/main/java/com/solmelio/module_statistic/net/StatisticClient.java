package com.solmelio.module_statistic.net;

import com.solmelio.gansu.common.http.request.HttpConfig;
import com.solmelio.gansu.common.http.request.RequestBuilder;
import com.solmelio.gansu.common.http.request.model.HttpMethod;
import com.solmelio.gansu.dao.model.response.news.NewsContentResult;

import java.util.Collections;

/**
 * Sends encoded statistics and recommendation requests to the back end's statistics paths.
 */
public class StatisticClient {

    /**
     * One client for the whole process, so every send shares the same HttpConfig.
     */
    private static final StatisticClient INSTANCE = new StatisticClient();

    private final HttpConfig config = new HttpConfig();

    public static StatisticClient getInstance() {
        return INSTANCE;
    }

    /**
     * Posts the encoded body as the form field "data" and returns the answer's text, or null when
     * the request failed.
     */
    public String send(String body, StatisticRequest request) {
        // The answer is returned from this call, so it blocks until the request ends and must run
        // off the main thread.
        NewsContentResult result = new RequestBuilder(request.path, config)
                .executeRaw(HttpMethod.POST, Collections.singletonMap("data", body));
        // Every failure collapses to null, so callers cannot see the error code.
        return result._success ? result.content : null;
    }

    /**
     * Where a statistics request goes.
     */
    public static class StatisticRequest {

        private final String path;

        /**
         * Package-private, so requests come only from the builder.
         */
        StatisticRequest(String path) {
            this.path = path;
        }
    }

    public static class StatisticRequestBuilder {

        private String path;

        public StatisticRequestBuilder setPath(String path) {
            this.path = path;
            return this;
        }

        /**
         * Without setPath the request gets a null path.
         */
        public StatisticRequest build() {
            return new StatisticRequest(path);
        }
    }
}
